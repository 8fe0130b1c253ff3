/*
 * Keeps a wallpaper layer view at the back of an activity's content view, in step with
 * ThemeStore's settings. applyToActivity adds or updates the layer when those settings have a
 * valid image and removes it otherwise, and removeFromActivity takes it out. refreshAll pushes the
 * current settings to every live layer, then invalidates WeakViewRegistry and refreshes
 * GlassEffect. Layers are found by the tag "wallpaper-layer" and tracked in a static list of weak
 * references.
 */
package app.wallpaper;

import android.app.Activity;
import android.view.ViewGroup;
import app.glass.GlassEffect;
import app.glass.WeakViewRegistry;
import kotlin.collections.CollectionsKt;
import me.brinobex.music.theme.ThemeStore;
import me.brinobex.music.theme.WallpaperLayer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class WallpaperManager {
    /**
     * Weak references to the layers created here; cleared entries are pruned in refreshAll and
     * removeFromActivity.
     */
    public static final ArrayList layers = new ArrayList();

    public static void applyToActivity(Activity activity) {
        activity.getClass();
        ViewGroup viewGroup = (ViewGroup) activity.findViewById(android.R.id.content);
        if (viewGroup != null) {
            WallpaperSettings wallpaperSettings = ThemeStore.getSettings();
            // The tag lookup finds a layer from an earlier call, so repeated calls reuse it
            // instead of stacking another one.
            WallpaperLayer wallpaperLayer = (WallpaperLayer) viewGroup.findViewWithTag("wallpaper-layer");
            if (wallpaperSettings.hasValidImage()) {
                if (wallpaperLayer == null) {
                    wallpaperLayer = new WallpaperLayer(activity);
                    wallpaperLayer.setTag("wallpaper-layer");
                    // Index 0 puts the layer behind all existing children of the content view.
                    viewGroup.addView(wallpaperLayer, 0);
                    // A layer is registered only when it is newly created, so each one appears
                    // once in the list.
                    layers.add(new WeakReference(wallpaperLayer));
                }
                wallpaperLayer.setWallpaper(wallpaperSettings);
            } else if (wallpaperLayer != null) {
                viewGroup.removeView(wallpaperLayer);
            }
        }
    }

    public static void removeFromActivity(Activity activityHost) {
        ViewGroup viewGroup = (ViewGroup) activityHost.findViewById(android.R.id.content);
        if (viewGroup != null) {
            WallpaperLayer wallpaperLayer = (WallpaperLayer) viewGroup.findViewWithTag("wallpaper-layer");
            if (wallpaperLayer != null) {
                viewGroup.removeView(wallpaperLayer);
                // Drops the removed layer's reference together with any already-cleared ones.
                CollectionsKt.removeAll(layers, new LayerRefPredicate(wallpaperLayer));
            }
        }
    }

    public static void refreshAll() {
        CodePointDecoder predicate = new CodePointDecoder(0);
        ArrayList list = layers;
        // Cleared references are pruned first. The null check below is still needed because a
        // target can be cleared after pruning.
        CollectionsKt.removeAll(list, predicate);
        int size = list.size();
        for (int i = 0; i < size; i++) {
            WallpaperLayer wallpaperLayer = (WallpaperLayer) ((WeakReference) list.get(i)).get();
            if (wallpaperLayer != null) {
                wallpaperLayer.setWallpaper(ThemeStore.getSettings());
            }
        }
        // Runs only after every live layer has received the new settings.
        WeakViewRegistry.invalidateAll();
        GlassEffect.refresh(true);
    }
}
