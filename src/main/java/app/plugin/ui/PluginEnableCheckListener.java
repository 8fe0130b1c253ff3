/*
 * Turns a plugin's enable switch into a PluginToggleJob, launched with the plugin and the new
 * checked state in the list fragment's lifecycle scope, so the job is cancelled if that lifecycle
 * is destroyed.
 */
package app.plugin.ui;

import android.widget.CompoundButton;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import app.plugin.PluginSource;
import kotlinx.coroutines.BuildersKt;

public final class PluginEnableCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final PluginItemBinder fragment;
    public final PluginSource plugin;

    public PluginEnableCheckListener(PluginItemBinder fragment, PluginSource plugin) {
        this.fragment = fragment;
        this.plugin = plugin;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        buttonView.getClass();
        PluginListFragment host = (this.fragment).pluginListFragment;

        host.getClass();

        LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(host);

        // Android also calls this listener when code calls setChecked, so setting a row's state
        // after this listener is attached starts a job as well.
        BuildersKt.launch(lifecycleScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PluginToggleJob(this.plugin, isChecked, null));
    }
}
