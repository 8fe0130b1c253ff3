package app.plugin.ui;

/**
 * Each call builds a new instance around a new PluginDragCallback for the fragment.
 */
public final class PagingSourceFactory implements vb.a_2 {
    public final PluginListFragment fragment;

    public PagingSourceFactory(PluginListFragment pluginListFragment) {
        this.fragment = pluginListFragment;
    }

    @Override
    public final Object a() {
        return new androidx.recyclerview.widget.r_2(new PluginListFragment.PluginDragCallback(this.fragment));
    }
}
