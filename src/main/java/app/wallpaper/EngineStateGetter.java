/*
 * Returns the boxed hasSubtitle field of a WallpaperFragment.ThemeCell, and throws
 * ClassCastException for any other argument type.
 */
package app.wallpaper;

import kotlin.jvm.functions.Function1;

/** Reads a cell's hasSubtitle value. */
public final class EngineStateGetter implements Function1 {
    @Override
    public Object invoke(Object c) {
        return ((WallpaperFragment.ThemeCell) c).hasSubtitle;
    }
}
