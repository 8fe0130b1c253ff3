/*
 * Row click handler for PlaylistAdapterDelegate: it captures the song and the position it was
 * bound at, and when the row is tapped it hands both to the delegate's ActionRunner, with the
 * position boxed as Integer.
 */
package app.adapter2;

import android.view.View;

import app.wallpaper.ActionRunner;

import app.plugin.PluginSong;

public final class PlaylistClickListener implements View.OnClickListener {
    public final PlaylistAdapterDelegate adapter;
    public final PluginSong song;
    public final int position;

    public PlaylistClickListener(PlaylistAdapterDelegate playlistAdapterDelegate, PluginSong pluginSong, int i) {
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
