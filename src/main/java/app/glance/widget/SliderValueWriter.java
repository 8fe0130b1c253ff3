package app.glance.widget;

import app.wallpaper.WallpaperSettings;

import kotlin.jvm.functions.Function2;

/** Wallpaper slider writer (kind 1): stores the value as the wallpaper blur. */
public final class SliderValueWriter implements Function2 {
    public final int kind;

    public SliderValueWriter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object settings, Object value) {
        // Mask 0xFFFF7 replaces only blur (bit 3).
        return WallpaperSettings.copy((WallpaperSettings) settings, false, null, null, (Integer) value, 0, 0, 0, 0, 0, 0, 0, 0, null, 0, null, 0, 0, 0, 0, false, 1048567);
    }
}
