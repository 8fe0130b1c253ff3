/*
 * Stores the chosen plugin's id as the binding under the key held in pluginId, then rebuilds the
 * settings fragment so the row shows the new choice.
 */
package app.plugin.ui;

import app.plugin.PluginSource;
import app.settings.SourceSwitchSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SaveAndRefreshAction implements Function0 {
    public final String pluginId;
    public final PluginSource plugin;
    public final StrategySettingsFragment refreshTarget;

    public SaveAndRefreshAction(String pluginId, PluginSource plugin, StrategySettingsFragment refreshTarget) {
        this.pluginId = pluginId;
        this.plugin = plugin;
        this.refreshTarget = refreshTarget;
    }

    @Override
    public Object invoke() {
        // The plugin id is read when the action runs, not when it is constructed.
        SourceSwitchSettings.INSTANCE.setBinding(this.pluginId, this.plugin.getId());
        this.refreshTarget.buildSettings();
        return Unit.INSTANCE;
    }
}
