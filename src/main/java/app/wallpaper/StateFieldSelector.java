/*
 * Getter that returns the settings' landscapeScale when the owning fragment's horizontal flag is
 * set and scale otherwise, so one callback serves both orientations.
 */
package app.wallpaper;

import kotlin.jvm.functions.Function1;

public final class StateFieldSelector implements Function1 {
    public final WallpaperFragment owner;

    public StateFieldSelector(WallpaperFragment owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        WallpaperSettings wallpaperSettings = (WallpaperSettings) obj;
        wallpaperSettings.getClass();
        return this.owner.horizontal ? wallpaperSettings.landscapeScale : wallpaperSettings.scale;
    }
}
