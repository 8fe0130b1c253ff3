/*
 * Copies the settings with depth replaced by the given Integer. Mask 1015807 clears only bit
 * 0x8000, so every other field is kept.
 */
package app.wallpaper;

import kotlin.jvm.functions.Function2;

/** Depth copy: writes the slider value as-is. */
public final class DepthCopier implements Function2 {
    @Override
    public Object invoke(Object _this, Object newVal) {
        return WallpaperSettings.copy((WallpaperSettings) _this, false, null, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, null, 0, null, (Integer) newVal, 0, 0, 0, false, 1015807);
    }
}
