package app.adapter;

import kotlin.jvm.functions.Function1;

import android.app.Application;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.animation.PathInterpolator;
import android.widget.TextView;

import account.ui.AccountManager;
import app.AppConfig;
import image.CoverBitmapTarget;
import me.brinobex.music.R;
import me.brinobex.music.main.playing.PlayingActivity;
import app.player.PlayState;
import app.player.PlayerControllerImpl;
import app.plugin.PluginMedia;
import app.plugin.PluginSong;
import app.plugin.PluginSource;
import app.plugin.QualityDetector;
import app.music.util.CoverRequestOptions;
import app.music.util.MediaItemsKt;
import app.music.util.TimeFormatter;

public final class PlayingStateHandler implements Function1 {
    public final int kind;
    public final Object target;

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                PlayingActivity activity = (PlayingActivity) target;
                r2.s_2 source = (r2.s_2) obj;
                PathInterpolator interpolator = PlayingActivity.slideInInterpolator;
                source.getClass();
                TextView textView = activity.getBinding().header.titleText;
                r2.u_2 metadata = source.d;
                textView.setText(metadata.a);
                TextView artistView = activity.getBinding().header.artistText;
                CharSequence artist = metadata.b;
                artistView.setText(artist);
                activity.getBinding().compactHeader.titleText.setText(metadata.a);
                activity.getBinding().compactHeader.artistText.setText(artist);
                activity.getBinding().controls.seekBar.setMax((int) MediaItemsKt.getDuration(metadata));
                activity.getBinding().controls.seekBar.setProgress((int) ((Number) ((PlayerControllerImpl) activity.getPlayerController()).positionFlow.getValue()).longValue());
                activity.getBinding().controls.seekBar.setSecondaryProgress(0);
                activity.getBinding().controls.positionText.setText(TimeFormatter.formatDuration(((Number) ((PlayerControllerImpl) activity.getPlayerController()).positionFlow.getValue()).longValue(), "mm:ss"));
                activity.getBinding().controls.durationText.setText(TimeFormatter.formatDuration(MediaItemsKt.getDuration(metadata), "mm:ss"));
                activity.getBinding().coverPage.coverImage.setImageResource(R.drawable.ic_default_cover);
                String coverUrl = MediaItemsKt.getCoverUrl(source);
                com.google.gson.internal.h_2.d(activity.getBinding().coverPage.coverImage, coverUrl, new CoverRequestOptions(((Number) activity.lazyMediaHelper.getValue()).intValue()));
                com.google.gson.internal.h_2.d(activity.getBinding().compactHeader.coverImage, coverUrl, new CoverRequestOptions(((Number) activity.lazyPlaybackHelper.getValue()).intValue()));
                BitmapCallback bitmapCallback = new BitmapCallback(1, activity);
                wb.t_2 objectRef = new wb.t_2<>();
                objectRef.c = bitmapCallback;
                Application application = AppConfig.application();
                com.bumptech.glide.m_2<Bitmap> request = com.bumptech.glide.b_2.c(application).f(application).k().A(coverUrl);
                request.z(new CoverBitmapTarget(objectRef), request);
                ((PlayingLyricLoader) activity.lazyOverlayHelper.getValue()).load(source);
                activity.updatePlayState((PlayState) ((PlayerControllerImpl) activity.getPlayerController()).playStateFlow.getValue());
                activity.updateLikeState(source);
                PluginMedia pluginMedia = PluginMedia.INSTANCE;
                r2.s_2.f_2 localConfiguration = source.b;
                Uri uri = localConfiguration != null ? localConfiguration.a : null;
                pluginMedia.getClass();
                hb.j_2 parsed = PluginMedia.parseSongUri(uri);
                hb.j_2 ids;
                if (parsed == null) {
                    ids = null;
                } else {
                    ids = new hb.j_2<>(((PluginSource) parsed.c).getId(), ((PluginSong) parsed.d).source);
                }
                String pluginId = ids != null ? (String) ids.c : null;
                activity.pluginId = pluginId;
                String platform = ids != null ? (String) ids.d : null;
                activity.platform = platform;
                if (pluginId != null && platform != null) {
                    QualityDetector qualityDetector = QualityDetector.INSTANCE;
                    QualityDetector.startPrefetch(pluginId, platform);
                }
                activity.updateQualityLabel();
                return hb.t_2.a;
            default:
                return AccountManager.postJson((ag.d_2) target, (String) obj);
        }
    }

    public PlayingStateHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
