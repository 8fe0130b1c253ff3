/*
 * Click listener that passes its captured PluginSong to the owning SongItemDelegate listener's
 * onMoreClick when the view is tapped.
 */
package app.plugin.ui;

import android.view.View;

import app.plugin.PluginSong;

public final class DeleteClickListener implements View.OnClickListener {

    public final SongItemDelegate owner;
    public final PluginSong plugin;

    public DeleteClickListener(SongItemDelegate songItemDelegate, PluginSong pluginSong, int i2) {
        this.owner = songItemDelegate;
        this.plugin = pluginSong;
    }

    @Override
    public void onClick(View view) {
        owner.listener.onMoreClick(plugin);
    }
}
