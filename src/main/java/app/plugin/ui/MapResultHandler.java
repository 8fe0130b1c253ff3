/*
 * Function1 that receives the map of variable values from the detail dialog and saves them for one
 * plugin in a background job.
 */
package app.plugin.ui;

import java.util.Map;

import app.plugin.PluginSource;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class MapResultHandler implements Function1 {
    public final PluginListFragment fragment;
    public final PluginSource plugin;

    public MapResultHandler(PluginListFragment pluginListFragment, PluginSource pluginSource) {
        this.fragment = pluginListFragment;
        this.plugin = pluginSource;
    }

    @Override
    public final Object invoke(Object result) {
        Map map = (Map) result;
        PluginListFragment fragment = this.fragment;
        // The save job is launched in a coroutine scope taken from the fragment, with the
        // fragment, the plugin and the submitted map.
        BuildersKt.launch(androidx.lifecycle.s_2.b(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PluginListFragment.SaveVariablesJob(fragment, plugin, map, null));
        return Unit.INSTANCE;
    }
}
