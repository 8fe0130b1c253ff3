/*
 * Two-argument callback that returns a copy of a WallpaperSettings with the int i placed in one of
 * two argument slots. The slot is picked by the fragment's horizontal flag, read at each call, and
 * the trailing argument changes with the flag too.
 */
package app.wallpaper;

import kotlin.jvm.functions.Function2;

public final class FlagParamsBuilder implements Function2 {
    public final WallpaperFragment state;

    public FlagParamsBuilder(WallpaperFragment wallpaperFragment) {
        state = wallpaperFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        WallpaperSettings wallpaperSettings = (WallpaperSettings) obj;
        int i = (Integer) obj2;
        // This is only a null check, so a null settings throws before copy.
        wallpaperSettings.getClass();
        if (state.horizontal) {
            return WallpaperSettings.copy(wallpaperSettings, false, null, null, 0, 0, 0, 0, 0, 0, 0, i, 0, null, 0, null, 0, 0, 0, 0, false, 1047551);
        }
        return WallpaperSettings.copy(wallpaperSettings, false, null, null, 0, 0, 0, 0, i, 0, 0, 0, 0, null, 0, null, 0, 0, 0, 0, false, 1048447);
    }
}
