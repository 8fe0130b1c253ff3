package app.wallpaper;

import me.brinobex.music.theme.PonyWallpaperService;

/** Clears the engine's pending-redraw flag and draws a frame. */
public final class ResumeEngineTask implements Runnable {
    public final PonyWallpaperService.PonyEngine engine;
    public ResumeEngineTask(PonyWallpaperService.PonyEngine engine) { this.engine = engine; }
    @Override
    public void run() {
        // The flag is cleared before drawFrame, so it already reads false while the frame draws.
        engine.redrawPending = false;
        engine.drawFrame();
    }
}
