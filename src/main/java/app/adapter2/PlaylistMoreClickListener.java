/*
 * Play-icon click handler for PlaylistAdapterDelegate: it captures the song and its bind position
 * and passes them to the same ActionRunner as the row click, so a tap on either view lands in the
 * identical call.
 */
package app.adapter2;

import android.view.View;

import app.wallpaper.ActionRunner;

import app.plugin.PluginSong;

public final class PlaylistMoreClickListener implements View.OnClickListener {
    public final PlaylistAdapterDelegate adapter;
    public final PluginSong song;
    public final int position;

    public PlaylistMoreClickListener(PlaylistAdapterDelegate playlistAdapterDelegate, PluginSong pluginSong, int i) {
        this.adapter = playlistAdapterDelegate;
        this.song = pluginSong;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        ActionRunner presenter = this.adapter.presenter;
        presenter.invoke(this.song, Integer.valueOf(this.position));
    }
}
