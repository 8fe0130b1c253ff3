package app.wallpaper;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;
import java.io.File;
import me.brinobex.music.theme.WallpaperLayer;
import kotlin.Unit;
import kotlin.Result;

/**
 * Starts the muted, looping video player of a wallpaper VideoView once its texture is available
 * (the VideoView's own part of VideoStartTask, whose other kind runs a library task).
 */
public final class VideoPrepareTask implements Runnable {
    public final WallpaperLayer.VideoView view;

    public VideoPrepareTask(WallpaperLayer.VideoView view) {
        this.view = view;
    }

    @Override
    public void run() {
        WallpaperLayer.VideoView v0 = this.view;
        Runnable task0 = v0.prepareTask;
        String path0 = v0.videoPath;
        if (path0 == null) return;
        // An existing player means playback already started; this keeps a second player
        // off the surface.
        if (v0.player != null) return;
        // A detached view gives up without retrying.
        if (!v0.isAttachedToWindow()) return;
        if (!v0.isAvailable()) {
            // Texture not ready yet: retry every 32 ms, at most 60 times.
            if (++v0.seekPosition > 60) return;
            // seekPosition is the retry counter; 60 tries at 32 ms stop after about 1.9 s.
            v0.postDelayed(task0, 32);
            return;
        }
        SurfaceTexture st0 = v0.getSurfaceTexture();
        if (st0 == null) {
            // No texture despite isAvailable: reset the count and repost once, dropping
            // any queued copy first.
            v0.seekPosition = 0;
            v0.removeCallbacks(task0);
            v0.post(task0);
            return;
        }
        Surface surface = new Surface(st0);
        v0.surface = surface;
        MediaPlayer mp = new MediaPlayer();
        v0.player = mp;
        mp.setSurface(surface); // Always muted
        mp.setVolume(0.0F, 0.0F);
        mp.setLooping(true); // Always loop wallpaper video

        // Listeners are set before prepareAsync so the prepared callback cannot arrive
        // unhandled.
        mp.setOnPreparedListener(new VideoPreparedListener(v0, mp));

        mp.setOnInfoListener(new VideoInfoListener(v0));

        Object res;
        // Any exception from setDataSource or prepareAsync is captured in res rather than
        // thrown.
        try {
            mp.setDataSource(v0.getContext(), Uri.fromFile(new File(path0)));
            mp.prepareAsync();
            res = Unit.INSTANCE;
        } catch (Throwable err) {
            res = new Result.Failure(err);
        }

        if (res instanceof Result.Failure) {
            mp.release();
            v0.player = null;
            surface.release();
            v0.surface = null;
        }
    }
}
