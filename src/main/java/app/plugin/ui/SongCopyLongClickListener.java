package app.plugin.ui;

import android.view.View;
import app.plugin.PluginSubscription;

/**
 * Long-press handler for a subscription row. Returning true consumes the press.
 */
public final class SongCopyLongClickListener implements View.OnLongClickListener {
    public final PluginSubscription song;

    public SongCopyLongClickListener(PluginSubscription pluginSubscription) {
        this.song = pluginSubscription;
    }

    @Override
    public final boolean onLongClick(View view) {
        com.google.gson.internal.j_2.c(this.song.url);
        return true;
    }
}
