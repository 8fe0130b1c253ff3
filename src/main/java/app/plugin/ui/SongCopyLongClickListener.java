/*
 * On a long press shows the subscription's url in a short toast and consumes the event by
 * returning true.
 */
package app.plugin.ui;

import android.view.View;
import app.plugin.PluginSubscription;
import com.blankj.utilcode.util.ToastUtils;

public final class SongCopyLongClickListener implements View.OnLongClickListener {
    public final PluginSubscription song;

    public SongCopyLongClickListener(PluginSubscription pluginSubscription) {
        this.song = pluginSubscription;
    }

    @Override
    public final boolean onLongClick(View view) {
        ToastUtils.showShort(this.song.url);
        return true;
    }
}
