/*
 * Click listener that starts playback of the detail fragment's first song by calling playSongAt
 * with index 0.
 */
package app.plugin.ui;

import android.view.View;

public final class ShowPageClickListener implements View.OnClickListener {
    public final PluginDetailFragment fragment;

    public ShowPageClickListener(PluginDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.playSongAt(0);
    }
}
