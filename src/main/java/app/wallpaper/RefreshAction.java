/*
 * Zero-argument callback that runs the owning fragment's loadOnline each time it is invoked,
 * returning Unit.
 */
package app.wallpaper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RefreshAction implements Function0 {
    public final WallpaperFragment owner;

    public RefreshAction(WallpaperFragment wallpaperFragment) {
        this.owner = wallpaperFragment;
    }

    @Override
    public final Object invoke() {
        this.owner.loadOnline();
        return Unit.INSTANCE;
    }
}
