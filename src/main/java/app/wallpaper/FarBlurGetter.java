package app.wallpaper;

import vb.l_2;

/** farBlur getter. */
public final class FarBlurGetter implements l_2 {
    @Override
    public Object b(Object wt) {
        // Returns farBlur boxed; the argument must be a WallpaperSettings.
        return ((WallpaperSettings) wt).farBlur;
    }
}
