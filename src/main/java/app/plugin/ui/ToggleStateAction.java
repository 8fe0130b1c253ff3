/*
 * Writes the stored int into SourceSwitchSettings through rivalsSetting, using properties entry 1,
 * then rebuilds the settings fragment so its rows show the new value.
 */
package app.plugin.ui;

import app.settings.SourceSwitchSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToggleStateAction implements Function0 {
    public final int value;
    public final StrategySettingsFragment refreshTarget;

    public ToggleStateAction(int value, StrategySettingsFragment refreshTarget) {
        this.value = value;
        this.refreshTarget = refreshTarget;
    }

    @Override
    public Object invoke() {
        SourceSwitchSettings settings = SourceSwitchSettings.INSTANCE;
        settings.getClass();
        // The write happens before buildSettings so that the rebuilt rows read the updated value.
        SourceSwitchSettings.rivalsSetting.write(settings, SourceSwitchSettings.properties[1], this.value);
        this.refreshTarget.buildSettings();
        return Unit.INSTANCE;
    }
}
