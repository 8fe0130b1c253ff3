package app.wallpaper;

import vb.l_2;

/** Reads a cell's hasSubtitle value. */
public final class EngineStateGetter implements l_2 {
    @Override
    public Object b(Object c) {
        // The argument must be a WallpaperFragment.ThemeCell, or the cast throws
        // ClassCastException.
        return ((WallpaperFragment.ThemeCell) c).hasSubtitle;
    }
}
