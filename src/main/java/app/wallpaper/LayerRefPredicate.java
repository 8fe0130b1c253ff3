/*
 * Predicate over weak references that is true when a reference points at the given layer or has
 * been cleared. A single removeAll with it drops both that layer and any dead entries.
 */
package app.wallpaper;

import kotlin.jvm.functions.Function1;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import me.brinobex.music.theme.WallpaperLayer;

public final class LayerRefPredicate implements Function1 {
    public final WallpaperLayer layer;

    public LayerRefPredicate(WallpaperLayer wallpaperLayer) {
        layer = wallpaperLayer;
    }

    @Override
    public final Object invoke(Object obj) {
        Reference reference = (WeakReference) obj;
        reference.getClass();
        return Boolean.valueOf(reference.get() == layer || reference.get() == null);
    }
}
