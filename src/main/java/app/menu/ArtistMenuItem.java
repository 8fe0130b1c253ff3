/*
 * Menu entry labelled "歌手: " followed by the artist names that MediaItemsKt.joinArtistNames builds
 * from the song. Clicking it only shows the short toast "敬请期待".
 */
package app.menu;

import app.model.SongModel;

import android.view.View;

import com.blankj.utilcode.util.ToastUtils;

import app.music.util.MediaItemsKt;
import app.ui.menu.MenuItem;

import java.util.Objects;

// 歌手
public final class ArtistMenuItem implements MenuItem {

    public final SongModel model;

    public ArtistMenuItem(SongModel model) {
        // A null model fails here, at construction, not later in getName.
        this.model = Objects.requireNonNull(model);
    }

    @Override
    public String getName() {
        return "歌手: ".concat(MediaItemsKt.joinArtistNames(model));
    }

    @Override
    public void onClick(View view) {
        ToastUtils.showShort("敬请期待");
    }
}
