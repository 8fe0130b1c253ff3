/*
 * Zero-argument callback that passes its stored media path to the owning fragment's
 * applyPickedMedia each time it is invoked, and returns Unit.
 */
package app.wallpaper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ApplyWallpaperPathAction implements Function0 {
    public final WallpaperFragment owner;
    public final String mediaPath;

    public ApplyWallpaperPathAction(WallpaperFragment wallpaperFragment, String str) {
        this.owner = wallpaperFragment;
        this.mediaPath = str;
    }

    @Override
    public final Object invoke() {
        this.owner.applyPickedMedia(this.mediaPath);
        return Unit.INSTANCE;
    }
}
