/*
 * One-argument function with two modes chosen by kind. Kind 0 receives a LinearLayout and adds the
 * online-list reload row and a group container to a WallpaperFragment, storing both on it before
 * calling loadOnline. Any other kind receives a song key and returns the index of the first song
 * with that key in the BaseSongListFragment's list, or -1.
 */
package app.wallpaper;

import android.widget.LinearLayout;

import java.util.Iterator;

import app.music.entity.SongEntity;
import me.brinobex.music.R;
import top.wangchenyan.common.ui.fragment.BaseFragment;
import app.songlist.BaseSongListFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class WallpaperListAction implements Function1 {
    public final int kind;
    public final BaseFragment owner;

    public WallpaperListAction(BaseFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0: {
                WallpaperFragment wallpaperFragment = (WallpaperFragment) this.owner;
                LinearLayout linearLayout = (LinearLayout) value;
                linearLayout.getClass();
                // The reload row is wired to RefreshAction and starts with a "reading the server
                // list" subtitle.
                wallpaperFragment.onlineRow = WallpaperFragment.addSettingRow(wallpaperFragment, linearLayout, R.drawable.ic_import_cloud, "重新读取", "正在读取服务器清单…", null, new RefreshAction(wallpaperFragment), 48);
                wallpaperFragment.onlineContainer = wallpaperFragment.addGroup(linearLayout);
                wallpaperFragment.loadOnline();
                return Unit.INSTANCE;
            }
            default: {
                BaseSongListFragment baseSongListFragment = (BaseSongListFragment) this.owner;
                String key = (String) value;
                key.getClass();
                Iterator<SongEntity> iterator = baseSongListFragment.songs.iterator();
                int index = 0;
                // Example: with keys [a, b, c] and key "b", "a" is skipped (index 1) and "b"
                // matches, returning 1; key "d" exhausts the iterator and returns -1.
                while (true) {
                    if (iterator.hasNext()) {
                        // areEqual also handles songs whose key is null.
                        if (!Intrinsics.areEqual(iterator.next().key, key)) {
                            index++;
                            continue;
                        }
                    } else {
                        index = -1;
                    }
                    return index;
                }
            }
        }
    }
}
