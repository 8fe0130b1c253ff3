/*
 * When the player reports its first rendered video frame, stores the video width and height as the
 * view's fallback size and reapplies the view's transform.
 */
package app.wallpaper;

import android.media.MediaPlayer;
import me.brinobex.music.theme.WallpaperLayer;
import me.brinobex.music.theme.WallpaperRenderer;

/** Re-applies the render transform when video rendering starts. */
public final class VideoInfoListener implements MediaPlayer.OnInfoListener {
    public final WallpaperLayer.VideoView view;
    public VideoInfoListener(WallpaperLayer.VideoView view) { this.view = view; }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (what == android.media.MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            WallpaperRenderer state = view.renderState;
            state.fallbackWidth = (float) mp.getVideoWidth();
            state.fallbackHeight = (float) mp.getVideoHeight();
            view.applyTransform();
        }
        // Returning false reports the info event as not consumed, for every event code.
        return false;
    }
}
