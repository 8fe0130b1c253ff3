package app.wallpaper;

import android.media.MediaPlayer;
import android.view.View;
import me.brinobex.music.theme.WallpaperLayer;
import me.brinobex.music.theme.WallpaperRenderer;

/** Sizes the view to the video and starts playback once the player is prepared. */
public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final WallpaperLayer.VideoView view;
    public VideoPreparedListener(WallpaperLayer.VideoView view, MediaPlayer mp) { this.view = view; }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Set before the try, so the view counts as prepared even if sizing or start throws.
        view.prepared = true;
        try {
            // Always muted
            mp.setVolume(0.0f, 0.0f);
            // Apply scaling now that we know video dimensions
            WallpaperRenderer state = view.renderState;
            state.fallbackWidth = (float) mp.getVideoWidth();
            state.fallbackHeight = (float) mp.getVideoHeight();
            view.applyTransform();
            // Start playback if currently visible
            if (view.isVisible && view.getWindowVisibility() == View.VISIBLE) {
                // An invisible view is left prepared without playback.
                mp.start();
            }
        } catch (Throwable ignored) {
        }
    }
}
