/*
 * Launches PluginMoreClickAction for a plugin as a coroutine in the fragment's lifecycle scope and
 * returns at once, so the work is cancelled when that lifecycle is destroyed.
 */
package app.plugin.ui;

import kotlinx.coroutines.BuildersKt;
import app.plugin.PluginSource;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PluginRunAction implements Function0 {
    public final PluginListFragment fragment;
    public final PluginSource plugin;

    public PluginRunAction(PluginListFragment pluginListFragment, PluginSource pluginSource) {
        this.fragment = pluginListFragment;
        this.plugin = pluginSource;
    }

    @Override
    public final Object invoke() {
        PluginListFragment pluginListFragment = this.fragment;
        PluginSource pluginSource = this.plugin;
        // Default start with an empty context, so the coroutine runs on the scope's own
        // dispatcher.
        BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(pluginListFragment), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PluginMoreClickAction(pluginListFragment, pluginSource, null));
        return Unit.INSTANCE;
    }
}
