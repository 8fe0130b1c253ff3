/*
 * Returns the farBlur value of a WallpaperSettings argument, boxed as an Integer.
 */
package app.wallpaper;

import kotlin.jvm.functions.Function1;

/** farBlur getter. */
public final class FarBlurGetter implements Function1 {
    @Override
    public Object invoke(Object wt) {
        return ((WallpaperSettings) wt).farBlur;
    }
}
