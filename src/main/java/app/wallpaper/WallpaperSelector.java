package app.wallpaper;

import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;

/** 0 = horizon of the settings; otherwise the first pair of a list, or an empty pair. */
public final class WallpaperSelector implements Function1 {
    public final int mode;
    public WallpaperSelector(int mode) { this.mode = mode; }

    @Override
    public Object invoke(Object wt) {
        // Mode 0 needs a WallpaperSettings argument, any other mode a List.
        switch (mode) {
            case 0:
                return ((WallpaperSettings) wt).horizon;
            default:
                Pair first = (Pair) CollectionsKt.firstOrNull((List) wt);
                // A null lookup result becomes the pair ("", "").
                return first != null ? first : new Pair<>("", "");
        }
    }
}
