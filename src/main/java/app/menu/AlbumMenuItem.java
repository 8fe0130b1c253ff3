package app.menu;

import app.model.SongModel;

import android.view.View;

import com.google.gson.internal.j_2;

import app.ui.menu.MenuItem;

import java.util.Objects;

// 专辑
public final class AlbumMenuItem implements MenuItem {

    public final SongModel model;

    /**
     * The model must be non-null because getName reads its album on every call.
     */
    public AlbumMenuItem(SongModel model) {
        this.model = Objects.requireNonNull(model);
    }

    @Override
    public String getName() {
        return "专辑: " + model.getAlbum().getName();
    }

    @Override
    public void onClick(View view) {
        j_2.c("敬请期待");
    }
}
