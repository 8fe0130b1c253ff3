/*
 * Sends the captured subscription to the adapter's moreListener on click, reading the listener
 * through the adapter at click time.
 */
package app.plugin.ui;

import android.view.View;
import app.plugin.PluginSubscription;

public final class SongMoreClickListener implements View.OnClickListener {
    public final SongListAdapter adapter;
    public final PluginSubscription song;

    public SongMoreClickListener(SongListAdapter songListAdapter, PluginSubscription pluginSubscription) {
        this.adapter = songListAdapter;
        this.song = pluginSubscription;
    }

    @Override
    public final void onClick(View view) {
        PluginSubscription pluginSubscription = this.song;
        // SongListAdapter wires this to the row's remove button.
        this.adapter.moreListener.invoke(pluginSubscription);
    }
}
