/*
 * Handles the enable switch of a plugin row on the strategy settings screen. It reads the stored
 * exclusion string and splits it into non-blank ids. It then removes this plugin's id when
 * enabled, or adds it when disabled, writes the set back as a comma-joined string, and rebuilds
 * the fragment's settings.
 */
package app.plugin.ui;

import java.util.LinkedHashSet;

import app.plugin.PluginSource;
import app.settings.SourceSwitchSettings;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class PluginEnabledToggle implements Function1 {

    public final PluginSource plugin;
    public final StrategySettingsFragment owner;

    public PluginEnabledToggle(PluginSource plugin, StrategySettingsFragment owner) {
        this.plugin = plugin;
        this.owner = owner;
    }

    @Override
    public Object invoke(Object obj2) {
        boolean isEnabled = (Boolean) obj2;
        SourceSwitchSettings settings = SourceSwitchSettings.INSTANCE;
        String pluginId = plugin.getId();
        settings.getClass();
        pluginId.getClass();
        // Disabled plugins are kept in a comma-separated exclusion list
        LinkedHashSet excludedSet = new LinkedHashSet(
            SourceSwitchSettings.splitNonBlank(SourceSwitchSettings.excludedSetting.read(
                settings,
                SourceSwitchSettings.properties[12]
            ))
        );
        // Because a set is used, enabling an absent id or disabling an id already present changes
        // nothing; for example, "a,b" with b disabled again stays "a,b".
        if (isEnabled) {
            excludedSet.remove(pluginId);
        } else {
            excludedSet.add(pluginId);
        }
        // The ids are joined with a comma and no prefix, suffix or limit (-1). An empty set writes
        // an empty string, which means every plugin is enabled.
        String optionString = CollectionsKt.joinToString(excludedSet, ",", "", "", -1, "...", null);
        SourceSwitchSettings.excludedSetting.write(settings, SourceSwitchSettings.properties[12], optionString);
        owner.buildSettings();
        return Unit.INSTANCE;
    }
}
