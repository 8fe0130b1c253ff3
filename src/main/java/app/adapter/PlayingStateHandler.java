/*
 * Two Kotlin callbacks in one class, selected by kind. Kind 0 takes the new MediaItem for a
 * playing activity and refreshes everything tied to the track: title and artist on both pages, the
 * progress bar and times, both covers, the cover-derived background, lyrics, play and like state,
 * and the plugin quality data. Any other kind posts a string through AccountManager.postJson with
 * target as the JSON object and returns that call's result.
 */
package app.adapter;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

import android.app.Application;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.animation.PathInterpolator;
import android.widget.TextView;

import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import org.json.JSONObject;

import account.ui.AccountManager;
import top.wangchenyan.common.CommonApp;
import app.image.BitmapCallbackTarget;
import me.brinobex.music.R;
import me.brinobex.music.main.playing.PlayingActivity;
import app.player.PlayState;
import app.player.PlayerControllerImpl;
import app.plugin.PluginMedia;
import app.plugin.PluginSong;
import app.plugin.PluginSource;
import app.plugin.QualityDetector;
import app.music.util.CoverLoader;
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
                MediaItem source = (MediaItem) obj;
                PathInterpolator interpolator = PlayingActivity.slideInInterpolator;
                source.getClass();
                TextView textView = activity.getBinding().meta.titleText;
                MediaMetadata metadata = source.mediaMetadata;
                // The title and artist are written to both the meta area and the lyric page, so
                // the two pages show the same track.
                textView.setText(metadata.title);
                TextView artistView = activity.getBinding().meta.artistText;
                CharSequence artist = metadata.artist;
                artistView.setText(artist);
                activity.getBinding().lrcPage.tvLyricTitle.setText(metadata.title);
                activity.getBinding().lrcPage.tvLyricArtist.setText(artist);
                // The bar's maximum and the total time both come from the metadata's duration.
                // Progress and current time are seeded from the position flow's current value.
                activity.getBinding().controlLayout.sbProgress.setMax((int) MediaItemsKt.getDuration(metadata));
                activity.getBinding().controlLayout.sbProgress.setProgress((int) ((Number) ((PlayerControllerImpl) activity.getPlayerController()).getPositionFlow().getValue()).longValue());
                // Secondary progress is reset to 0 for the new item.
                activity.getBinding().controlLayout.sbProgress.setSecondaryProgress(0);
                activity.getBinding().controlLayout.tvCurrentTime.setText(TimeFormatter.formatDuration(((Number) ((PlayerControllerImpl) activity.getPlayerController()).getPositionFlow().getValue()).longValue(), "mm:ss"));
                activity.getBinding().controlLayout.tvTotalTime.setText(TimeFormatter.formatDuration(MediaItemsKt.getDuration(metadata), "mm:ss"));
                // The default cover is set before loading, so the previous track's cover isn't
                // left showing while the new one loads.
                activity.getBinding().coverPage.ivCover.setImageResource(R.drawable.ic_default_cover);
                String coverUrl = MediaItemsKt.getCoverUrl(source);
                // Both cover views load the same URL, each with its own int taken from a different
                // lazy value on the activity.
                CoverLoader.load(activity.getBinding().coverPage.ivCover, coverUrl, new CoverRequestOptions(((Number) activity.lazyMediaHelper.getValue()).intValue()));
                CoverLoader.load(activity.getBinding().lrcPage.ivLyricCover, coverUrl, new CoverRequestOptions(((Number) activity.lazyPlaybackHelper.getValue()).intValue()));
                // The bitmap callback is wrapped in a Ref.ObjectRef for BitmapCallbackTarget.
                // Glide is given the Application, so this request is not tied to the activity's
                // lifecycle.
                CoverBackgroundConsumer bitmapCallback = new CoverBackgroundConsumer(1, activity);
                Ref.ObjectRef objectRef = new Ref.ObjectRef<>();
                objectRef.element = bitmapCallback;
                Application application = CommonApp.getApp();
                RequestBuilder<Bitmap> request = Glide.with(application).asBitmap().load(coverUrl);
                request.into(new BitmapCallbackTarget(objectRef));
                ((PlayingLyricLoader) activity.lazyOverlayHelper.getValue()).loadLyric(source);
                // The play state comes from the flow's current value, not from a new event.
                activity.updatePlayState((PlayState) ((PlayerControllerImpl) activity.getPlayerController()).getPlayStateFlow().getValue());
                activity.updateLikeState(source);
                PluginMedia pluginMedia = PluginMedia.INSTANCE;
                MediaItem.LocalConfiguration localConfiguration = source.localConfiguration;
                // An item with no local configuration passes a null URI to parseSongUri.
                Uri uri = localConfiguration != null ? localConfiguration.uri : null;
                pluginMedia.getClass();
                Pair parsed = pluginMedia.parseSongUri(uri);
                Pair ids;
                // When parsing gives null, pluginId and platform on the activity are both set to
                // null, so values from the previous track never carry over.
                if (parsed == null) {
                    ids = null;
                } else {
                    // pluginId comes from the PluginSource's id and platform from the PluginSong's
                    // source.
                    ids = new Pair<>(((PluginSource) parsed.getFirst()).getId(), ((PluginSong) parsed.getSecond()).source);
                }
                String pluginId = ids != null ? (String) ids.getFirst() : null;
                activity.pluginId = pluginId;
                String platform = ids != null ? (String) ids.getSecond() : null;
                activity.platform = platform;
                // Quality prefetch starts only when both values are known.
                if (pluginId != null && platform != null) {
                    QualityDetector qualityDetector = QualityDetector.INSTANCE;
                    qualityDetector.startPrefetch(pluginId, platform);
                }
                // This runs after pluginId and platform have been assigned for this item.
                activity.updateQualityLabel();
                return Unit.INSTANCE;
            // Every kind other than 0 lands here. Target must be a JSONObject and obj a String, or
            // the casts throw.
            default:
                return AccountManager.postJson((JSONObject) target, (String) obj);
        }
    }

    public PlayingStateHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
