/*
 * Forwards a click on an artist row to the delegate's LibraryItemListener with the artist captured
 * at bind time, reading the listener through the delegate when the click happens.
 */
package app.plugin.ui;

import android.view.View;
import app.plugin.PluginArtist;

public final class ArtistClickListener implements View.OnClickListener {
    public final ArtistItemDelegate adapter;
    public final PluginArtist artist;

    public ArtistClickListener(ArtistItemDelegate artistItemDelegate, PluginArtist pluginArtist) {
        this.adapter = artistItemDelegate;
        this.artist = pluginArtist;
    }

    @Override
    public final void onClick(View view) {
        PluginArtist pluginArtist = this.artist;
        this.adapter.listener.onArtistClick(pluginArtist);
    }
}
