/*
 * One-argument getter that casts its argument to WallpaperSettings and returns its opacity value.
 */
package app.wallpaper;

import kotlin.jvm.functions.Function1;

public final class StateFieldESelector implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        WallpaperSettings wallpaperSettings = (WallpaperSettings) obj;
        wallpaperSettings.getClass();
        return wallpaperSettings.opacity;
    }
}
