/*
 * Receives clicks from catalog rows for albums, artists and playlists, each with the clicked item.
 */
package app.plugin.ui;

import app.plugin.PluginAlbum;
import app.plugin.PluginArtist;
import app.plugin.PluginSheet;

public interface LibraryItemListener {
    void onAlbumClick(PluginAlbum pluginAlbum);

    void onArtistClick(PluginArtist pluginArtist);

    void onPlaylistClick(PluginSheet pluginSheet);
}
