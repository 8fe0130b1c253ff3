/*
 * Shows a confirmation dialog naming a plugin, and passes a DelegatingAction built with kind 0,
 * the fragment and the plugin to run when the user confirms.
 */
package app.plugin.ui;

import android.content.Context;
import androidx.fragment.app.Fragment;
import app.plugin.PluginSource;
import app.ui.ConfirmDialogs;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConfirmDeletePluginAction implements Function0 {
    public final PluginListFragment fragment;
    public final PluginSource plugin;

    public ConfirmDeletePluginAction(PluginListFragment pluginListFragment, PluginSource pluginSource) {
        this.fragment = pluginListFragment;
        this.plugin = pluginSource;
    }

    @Override
    public final Object invoke() {
        Fragment fragment = this.fragment;
        // requireContext throws IllegalStateException if the fragment is not attached when this
        // runs.
        Context hostContext = fragment.requireContext();
        PluginSource pluginSource = this.plugin;
        String name = pluginSource.getName();
        StringBuilder sb = new StringBuilder();
        sb.append("确认删除插件「");
        sb.append(name);
        sb.append("」？");
        ConfirmDialogs.showConfirm(hostContext, sb.toString(), new DelegatingAction(fragment, 0, pluginSource));
        // Returns Unit because Function0 needs an object result.
        return Unit.INSTANCE;
    }
}
