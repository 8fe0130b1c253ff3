/*
 * Click handler created with a SongRowBinder: it keeps the song and the position it was bound at,
 * and on click forwards both to the binder's clickCallback, a PositionChangeAction, with the
 * position boxed as Integer.
 */
package app.adapter2;

import android.view.View;

import app.home.PositionChangeAction;

import app.plugin.PluginSong;

public final class PositionChangeClickListener implements View.OnClickListener {
    public final SongRowBinder binder;
    public final PluginSong song;
    public final int position;

    public PositionChangeClickListener(SongRowBinder songRowBinder, PluginSong pluginSong, int i) {
        this.binder = songRowBinder;
        this.song = pluginSong;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        PositionChangeAction clickCallback = this.binder.clickCallback;
        clickCallback.invoke(this.song, Integer.valueOf(this.position));
    }
}
