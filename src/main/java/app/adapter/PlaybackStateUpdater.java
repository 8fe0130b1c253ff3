package app.adapter;

import kotlin.jvm.functions.Function1;

import android.app.Application;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.animation.PathInterpolator;
import android.widget.TextView;

import app.config.AppConfig;
import app.image.CoverLoadTarget;
import app.music.util.MediaItemsKt;
import app.music.util.TimeFormatter;
import app.player.PlayState;
import app.player.PlayerControllerImpl;
import app.plugin.PluginMedia;
import app.plugin.PluginSong;
import app.plugin.PluginSource;
import app.plugin.QualityDetector;
import me.brinobex.music.main.playing.FoliaPlayingActivity;

/**
 * Refreshes the folia playing screen for the newly current media item: text, seek bar, cover, play
 * state and plugin ids.
 */
public final class PlaybackStateUpdater implements Function1 {

    public final FoliaPlayingActivity activity;

    public PlaybackStateUpdater(FoliaPlayingActivity foliaPlayingActivity) {
        this.activity = foliaPlayingActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        r2.s_2 mediaItem = (r2.s_2) obj;
        PathInterpolator interpolator = FoliaPlayingActivity.pathInterpolator;
        FoliaPlayingActivity activity = this.activity;
        // Read once, so the seek bar and the position label show the same value.
        long position = activity.getCurrentPosition();
        TextView titleText = activity.getBinding().titleText;
        r2.u_2 metadata = mediaItem.d;
        titleText.setText(metadata.a);
        activity.getBinding().artistText.setText(metadata.b);
        // Duration and position are narrowed to int, so values above Integer.MAX_VALUE wrap
        // around.
        activity.getBinding().seekBar.setMax((int) MediaItemsKt.getDuration(metadata));
        activity.getBinding().seekBar.setProgress((int) position);
        activity.getBinding().seekBar.setSecondaryProgress(0);
        activity.getBinding().positionText.setText(TimeFormatter.format(position, "mm:ss"));
        activity.getBinding().durationText.setText(TimeFormatter.format(MediaItemsKt.getDuration(metadata), "mm:ss"));
        String coverUrl = MediaItemsKt.getCoverUrl(mediaItem);
        CoverBackgroundConsumer onCover = new CoverBackgroundConsumer(0, activity);
        wb.t_2 callbackRef = new wb.t_2<>();
        callbackRef.c = onCover;
        Application application = AppConfig.getApplication();
        com.bumptech.glide.m_2<Bitmap> request = com.bumptech.glide.b_2.c(application).f(application).k().A(coverUrl);
        request.z(new CoverLoadTarget(callbackRef), request);
        ((MediaItemHandler) activity.mediaItemHandler.getValue()).handle(mediaItem);
        activity.onMediaItemChanged(mediaItem);
        activity.updatePlayState((PlayState) ((PlayerControllerImpl) activity.getPlayerController()).playStateFlow.getValue());
        PluginMedia pluginMedia = PluginMedia.INSTANCE;
        r2.s_2.f_2 localConfiguration = mediaItem.b;
        String songId = null;
        // When parseUri yields null, pluginId and songId are both set to null, which clears the
        // ids of the previous item, and detection is skipped.
        Uri uri = localConfiguration != null ? localConfiguration.a : null;
        hb.j_2 resolved = PluginMedia.parseUri(uri);
        hb.j_2 ids;
        if (resolved == null) {
            ids = null;
        } else {
            PluginSource source = (PluginSource) resolved.c;
            PluginSong song = (PluginSong) resolved.d;
            String sourceId = source.getId();
            String id = song.id;
            ids = new hb.j_2<>(sourceId, id);
        }
        String pluginId;
        if (ids != null) {
            pluginId = (String) ids.c;
        } else {
            pluginId = null;
        }
        activity.pluginId = pluginId;
        if (ids != null) {
            songId = (String) ids.d;
        }
        activity.songId = songId;
        // Detection runs only when both ids are present.
        if (pluginId != null && songId != null) {
            QualityDetector detector = QualityDetector.INSTANCE;
            QualityDetector.detect(pluginId, songId);
        }
        // Runs after both ids are stored, so it sees the ids of this item.
        activity.refreshPluginInfo();
        return hb.t_2.a;
    }
}
