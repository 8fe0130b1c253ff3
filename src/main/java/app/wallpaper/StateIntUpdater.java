/*
 * Two-argument updater that takes a settings value and an Integer and returns a
 * WallpaperSettings.copy result with that integer in the fifth argument slot; a null Integer fails
 * on unboxing.
 */
package app.wallpaper;

import kotlin.jvm.functions.Function2;

public final class StateIntUpdater implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        WallpaperSettings wallpaperSettings = (WallpaperSettings) obj;
        int intValue = (Integer) obj2;
        wallpaperSettings.getClass();
        return WallpaperSettings.copy(wallpaperSettings, false, null, null, 0, intValue, 0, 0, 0, 0, 0, 0, 0, null, 0, null, 0, 0, 0, 0, false, 1048559);
    }
}
