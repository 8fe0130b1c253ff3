/*
 * Opens the plugin's settings on the plugin list fragment when invoked, returning Unit as
 * Function0 requires.
 */
package app.plugin.ui;

import app.plugin.PluginSource;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PluginSelectAction implements Function0 {
    public final PluginListFragment fragment;
    public final PluginSource plugin;

    public PluginSelectAction(PluginListFragment pluginListFragment, PluginSource pluginSource) {
        this.fragment = pluginListFragment;
        this.plugin = pluginSource;
    }

    @Override
    public final Object invoke() {
        // The plugin is the one captured at construction, not the one selected at call time.
        this.fragment.showPluginSettings(this.plugin);
        return Unit.INSTANCE;
    }
}
