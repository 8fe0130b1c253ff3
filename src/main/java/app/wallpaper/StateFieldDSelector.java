/*
 * One-argument getter that casts its argument to WallpaperSettings and returns its blur value.
 */
package app.wallpaper;

import kotlin.jvm.functions.Function1;

public final class StateFieldDSelector implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        WallpaperSettings wallpaperSettings = (WallpaperSettings) obj;
        wallpaperSettings.getClass();
        return wallpaperSettings.blur;
    }
}
