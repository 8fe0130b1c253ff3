/*
 * Clears the source binding stored under settingKey by writing an empty string, then asks the
 * settings fragment to rebuild its rows so the cleared value shows at once.
 */
package app.plugin.ui;

import app.settings.SourceSwitchSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClearSettingAction implements Function0 {
    public final String settingKey;
    public final StrategySettingsFragment refreshTarget;

    public ClearSettingAction(String settingKey, StrategySettingsFragment refreshTarget) {
        this.settingKey = settingKey;
        this.refreshTarget = refreshTarget;
    }

    @Override
    public Object invoke() {
        SourceSwitchSettings.INSTANCE.setBinding(this.settingKey, "");
        this.refreshTarget.buildSettings();
        return Unit.INSTANCE;
    }
}
