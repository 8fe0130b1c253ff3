/*
 * Refreshes the folia playing screen when a new media item becomes current. It fills the title,
 * artist, progress bar and time labels from the item's metadata and the activity's current
 * position. It starts a Glide bitmap load of the cover that feeds CoverBackgroundConsumer, loads
 * the lyrics, records the track, and refreshes the play mode from the controller's state flow. It
 * then resolves the item's URI to a plugin source and song, stores their ids on the activity,
 * starts a quality prefetch when both ids are known, and finally updates the quality label.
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

import top.wangchenyan.common.CommonApp;
import app.image.BitmapCallbackTarget;
import app.music.util.MediaItemsKt;
import app.music.util.TimeFormatter;
import app.player.PlayState;
import app.player.PlayerControllerImpl;
import app.plugin.PluginMedia;
import app.plugin.PluginSong;
import app.plugin.PluginSource;
import app.plugin.QualityDetector;
import me.brinobex.music.main.playing.FoliaPlayingActivity;

public final class PlaybackStateUpdater implements Function1 {

    public final FoliaPlayingActivity activity;

    public PlaybackStateUpdater(FoliaPlayingActivity foliaPlayingActivity) {
        this.activity = foliaPlayingActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        MediaItem mediaItem = (MediaItem) obj;
        PathInterpolator interpolator = FoliaPlayingActivity.interpolator;
        FoliaPlayingActivity activity = this.activity;
        long position = activity.getPositionMs();
        TextView titleText = activity.getBinding().tvSong;
        MediaMetadata metadata = mediaItem.mediaMetadata;
        titleText.setText(metadata.title);
        activity.getBinding().tvSinger.setText(metadata.artist);
        // Position and duration are cast to int, so they map exactly only up to Integer.MAX_VALUE
        // milliseconds, about 24.8 days.
        activity.getBinding().sbProgress.setMax((int) MediaItemsKt.getDuration(metadata));
        activity.getBinding().sbProgress.setProgress((int) position);
        // Buffered progress starts at zero for each new item.
        activity.getBinding().sbProgress.setSecondaryProgress(0);
        activity.getBinding().tvCurrentTime.setText(TimeFormatter.format(position, "mm:ss"));
        activity.getBinding().tvTotalTime.setText(TimeFormatter.format(MediaItemsKt.getDuration(metadata), "mm:ss"));
        String coverUrl = MediaItemsKt.getCoverUrl(mediaItem);
        CoverBackgroundConsumer onCover = new CoverBackgroundConsumer(0, activity);
        // The cover callback is held in a Ref, and the Glide target reaches it through that one
        // holder.
        Ref.ObjectRef callbackRef = new Ref.ObjectRef<>();
        callbackRef.element = onCover;
        Application application = CommonApp.getApp();
        RequestBuilder<Bitmap> request = Glide.with(application).asBitmap().load(coverUrl);
        request.into(new BitmapCallbackTarget(callbackRef));
        ((PlayingLyricLoader) activity.controllerHolder.getValue()).loadLyric(mediaItem);
        activity.pushTrack(mediaItem);
        activity.updateMode((PlayState) ((PlayerControllerImpl) activity.getController()).getPlayStateFlow().getValue());
        PluginMedia pluginMedia = PluginMedia.INSTANCE;
        MediaItem.LocalConfiguration localConfiguration = mediaItem.localConfiguration;
        String songId = null;
        // Items without a local configuration give a null URI, which is still passed to
        // parseSongUri.
        Uri uri = localConfiguration != null ? localConfiguration.uri : null;
        Pair resolved = pluginMedia.parseSongUri(uri);
        Pair ids;
        // When the URI does not map to a plugin, both ids become null, which also clears any ids
        // left from the previous item.
        if (resolved == null) {
            ids = null;
        } else {
            PluginSource source = (PluginSource) resolved.getFirst();
            PluginSong song = (PluginSong) resolved.getSecond();
            String sourceId = source.getId();
            String id = song.source;
            ids = new Pair<>(sourceId, id);
        }
        String pluginId;
        if (ids != null) {
            pluginId = (String) ids.getFirst();
        } else {
            pluginId = null;
        }
        activity.pluginId = pluginId;
        if (ids != null) {
            songId = (String) ids.getSecond();
        }
        activity.platform = songId;
        // Prefetch starts only when both the plugin source id and the song's source value are
        // present.
        if (pluginId != null && songId != null) {
            QualityDetector detector = QualityDetector.INSTANCE;
            detector.startPrefetch(pluginId, songId);
        }
        activity.updateQualityLabel();
        return Unit.INSTANCE;
    }
}
