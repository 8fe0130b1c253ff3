package app.wallpaper;

import java.util.List;
import vb.l_2;

/** 0 = horizon of the settings; otherwise the first pair of a list, or an empty pair. */
public final class WallpaperSelector implements l_2 {
    public final int mode;
    public WallpaperSelector(int mode) { this.mode = mode; }

    @Override
    public Object b(Object wt) {
        // Mode 0 needs a WallpaperSettings argument, any other mode a List.
        switch (mode) {
            case 0:
                return ((WallpaperSettings) wt).horizon;
            default:
                hb.j_2 first = (hb.j_2) ib.v_2.I((List) wt);
                // A null lookup result becomes the pair ("", "").
                return first != null ? first : new hb.j_2<>("", "");
        }
    }
}
