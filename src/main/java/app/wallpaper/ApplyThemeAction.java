/*
 * Stores a chosen MotionMode in the owning WallpaperFragment's settings when invoked, then has the
 * fragment refresh its labels and save and refresh, returning Unit.
 */
package app.wallpaper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import me.brinobex.music.theme.MotionMode;

public final class ApplyThemeAction implements Function0 {
    public final WallpaperFragment owner;
    public final MotionMode theme;

    public ApplyThemeAction(WallpaperFragment wallpaperFragment, MotionMode motionMode) {
        this.owner = wallpaperFragment;
        this.theme = motionMode;
    }

    @Override
    public final Object invoke() {
        WallpaperFragment owner = this.owner;
        // The whole settings value is replaced with the result of WallpaperSettings.copy carrying
        // this.theme, and this assignment must happen before refreshLabels and saveAndRefresh so
        // both see the new motion mode.
        owner.settings = WallpaperSettings.copy(owner.settings, false, null, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, null, 0, this.theme, 0, 0, 0, 0, false, 1032191);
        owner.refreshLabels();
        owner.saveAndRefresh();
        return Unit.INSTANCE;
    }
}
