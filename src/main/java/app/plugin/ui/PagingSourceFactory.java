/*
 * Despite its name, this Function0 returns a new ItemTouchHelper that wraps the fragment's drag
 * callback, which lets the plugin list be reordered by dragging.
 */
package app.plugin.ui;

import kotlin.jvm.functions.Function0;

public final class PagingSourceFactory implements Function0 {
    public final PluginListFragment fragment;

    public PagingSourceFactory(PluginListFragment pluginListFragment) {
        this.fragment = pluginListFragment;
    }

    @Override
    public final Object invoke() {
        return new androidx.recyclerview.widget.ItemTouchHelper(new PluginListFragment.PluginDragCallback(this.fragment));
    }
}
