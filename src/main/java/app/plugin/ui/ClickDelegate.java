/*
 * Click listener for a song row that passes its captured PluginSong and position to the owning
 * SongItemDelegate's listener through onItemClick when the view is tapped.
 */
package app.plugin.ui;

import android.view.View;

import app.plugin.PluginSong;

public final class ClickDelegate implements View.OnClickListener {

    public final SongItemDelegate owner;
    public final PluginSong plugin;
    public final int index;

    public ClickDelegate(SongItemDelegate songItemDelegate, PluginSong pluginSong, int i3) {
        this.owner = songItemDelegate;
        this.plugin = pluginSong;
        this.index = i3;
    }

    @Override
    public void onClick(View view) {
        SongItemDelegate songItemDelegate = owner;
        songItemDelegate.listener.onItemClick(plugin, index);
    }
}
