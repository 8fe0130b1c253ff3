package app.wallpaper;

import kotlin.jvm.functions.Function2;

/** Smooth copy: writes the slider value as-is. */
public final class SmoothCopier implements Function2 {
    @Override
    public Object invoke(Object _this, Object newVal) {
        // Mask 0xBFFFF (786431) clears only bit 18, so only smooth takes newVal.
        return WallpaperSettings.copy((WallpaperSettings) _this, false, null, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, null, 0, null, 0, 0, 0, (Integer) newVal, false, 786431);
    }
}
