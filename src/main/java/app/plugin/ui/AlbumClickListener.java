/*
 * Forwards a click on an album row to the delegate's LibraryItemListener, passing the album
 * captured when the row was bound.
 */
package app.plugin.ui;

import android.view.View;
import app.plugin.PluginAlbum;

public final class AlbumClickListener implements View.OnClickListener {
    public final AlbumItemDelegate adapter;
    public final PluginAlbum album;

    public AlbumClickListener(AlbumItemDelegate albumItemDelegate, PluginAlbum pluginAlbum) {
        this.adapter = albumItemDelegate;
        this.album = pluginAlbum;
    }

    @Override
    public final void onClick(View view) {
        PluginAlbum pluginAlbum = this.album;
        // The listener is read through the delegate at click time.
        this.adapter.listener.onAlbumClick(pluginAlbum);
    }
}
