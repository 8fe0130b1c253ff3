/*
 * Two-argument function that takes a WallpaperSettings and an Integer and returns the
 * WallpaperSettings.copy result carrying that integer in one of its integer slots.
 */
package app.wallpaper;

import kotlin.jvm.functions.Function2;

public final class SettingsStateUpdater implements Function2 {
    @Override
    public final Object invoke(Object state, Object value) {
        WallpaperSettings settings = (WallpaperSettings) state;
        int intValue = (Integer) value;
        settings.getClass();
        return WallpaperSettings.copy(settings, false, null, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, null, 0, null, 0, 0, intValue, 0, false, 917503);
    }
}
