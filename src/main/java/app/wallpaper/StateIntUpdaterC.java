/*
 * Two-argument updater that takes a settings value and an Integer and returns a
 * WallpaperSettings.copy result with that integer in the slot right after the text-mode argument;
 * a null Integer fails on unboxing.
 */
package app.wallpaper;

import kotlin.jvm.functions.Function2;

public final class StateIntUpdaterC implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        WallpaperSettings wallpaperSettings = (WallpaperSettings) obj;
        int intValue = (Integer) obj2;
        wallpaperSettings.getClass();
        return WallpaperSettings.copy(wallpaperSettings, false, null, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, null, intValue, null, 0, 0, 0, 0, false, 1040383);
    }
}
