/*
 * Click listener that switches the plugin search fragment to its first tab, index 0.
 */
package app.settings2;

import android.view.View;

public final class ActionClickListener implements android.view.View.OnClickListener {
    public final PluginSearchFragment fragment;

    public ActionClickListener(PluginSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.selectTab(0);
    }
}
