/*
 * Sends the captured subscription to the adapter's playListener on click, reading the listener
 * through the adapter each time.
 */
package app.plugin.ui;

import android.view.View;
import app.plugin.PluginSubscription;

public final class SongPlayClickListener implements View.OnClickListener {
    public final SongListAdapter adapter;
    public final PluginSubscription song;

    public SongPlayClickListener(SongListAdapter songListAdapter, PluginSubscription pluginSubscription) {
        this.adapter = songListAdapter;
        this.song = pluginSubscription;
    }

    @Override
    public final void onClick(View view) {
        PluginSubscription pluginSubscription = this.song;
        // SongListAdapter wires this to the row's reinstall button.
        this.adapter.playListener.invoke(pluginSubscription);
    }
}
