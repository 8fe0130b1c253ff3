/*
 * Two-argument callback whose behaviour is chosen by kind. Kind 0 turns a settings value and an
 * int into an updated settings copy for a WallpaperFragment. Any other kind plays the song at that
 * index on a HomeFragment. The owner must be the fragment type that its kind expects, or the cast
 * throws.
 */
package app.wallpaper;

import app.home.HomeFragment;
import app.plugin.PluginSong;
import top.wangchenyan.common.ui.fragment.BaseFragment;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ActionRunner implements Function2 {
    public final BaseFragment owner;
    public final int kind;

    public ActionRunner(BaseFragment fragment, int i) {
        kind = i;
        owner = fragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0: {
                WallpaperSettings wallpapersettings = (WallpaperSettings) obj;
                int i = (Integer) obj2;
                wallpapersettings.getClass();
                // The int lands in one of two argument slots depending on the fragment's
                // horizontal flag, with 0 in the other slot. The trailing argument switches on the
                // same flag, so the two must change together.
                return WallpaperSettings.copy(wallpapersettings, false, null, null, 0, 0, 0, 0, 0, ((WallpaperFragment) owner).horizontal ? 0 : i, 0, 0, ((WallpaperFragment) owner).horizontal ? i : 0, null, 0, null, 0, 0, 0, 0, false, ((WallpaperFragment) owner).horizontal ? 1046527 : 1048319);
            }
            default: {
                PluginSong pluginsong = (PluginSong) obj;
                int i = (Integer) obj2;
                // This is only a null check: the song object itself is not used, only its index i
                // into the fragment's songs list.
                pluginsong.getClass();
                ((HomeFragment) owner).playSongAt(i, ((HomeFragment) owner).songs);
                return Unit.INSTANCE;
            }
        }
    }
}
