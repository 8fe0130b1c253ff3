/*
 * One-argument callback that reads the horizontal translation from a WallpaperSettings. It takes
 * landscapeTranslateX when the fragment's horizontal flag is set at call time, and translateX
 * otherwise.
 */
package app.wallpaper;

import kotlin.jvm.functions.Function1;

public final class ThemeColorSelector implements Function1 {
    public final WallpaperFragment state;

    public ThemeColorSelector(WallpaperFragment wallpaperFragment) {
        state = wallpaperFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        WallpaperSettings wallpaperSettings = (WallpaperSettings) obj;
        wallpaperSettings.getClass();
        if (state.horizontal) {
            return Integer.valueOf(wallpaperSettings.landscapeTranslateX);
        }
        return Integer.valueOf(wallpaperSettings.translateX);
    }
}
