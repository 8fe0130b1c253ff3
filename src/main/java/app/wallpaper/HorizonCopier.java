/*
 * Copies the settings with horizon replaced by the given Integer. Mask 983039 clears only bit
 * 0x10000, so every other field is kept.
 */
package app.wallpaper;

import kotlin.jvm.functions.Function2;

/** Horizon copy: writes the slider value as-is. */
public final class HorizonCopier implements Function2 {
    @Override
    public Object invoke(Object _this, Object newVal) {
        return WallpaperSettings.copy((WallpaperSettings) _this, false, null, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, null, 0, null, 0, (Integer) newVal, 0, 0, false, 983039);
    }
}
