/*
 * Menu entry labelled "专辑: " followed by the song's album name. Clicking it only shows the short
 * toast "敬请期待".
 */
package app.menu;

import app.model.SongModel;

import android.view.View;

import com.blankj.utilcode.util.ToastUtils;

import app.ui.menu.MenuItem;

import java.util.Objects;

// 专辑
public final class AlbumMenuItem implements MenuItem {

    public final SongModel model;

    public AlbumMenuItem(SongModel model) {
        // Rejects a null model at construction, so getName can read it without a check.
        this.model = Objects.requireNonNull(model);
    }

    @Override
    public String getName() {
        return "专辑: " + model.getAlbum().getName();
    }

    @Override
    public void onClick(View view) {
        ToastUtils.showShort("敬请期待");
    }
}
