/*
 * Writes a switch's new boolean value to the cross-script setting of SourceSwitchSettings.
 */
package app.plugin.ui;

import app.settings.SourceSwitchSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CrossPluginToggleListener implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        boolean enabled = (Boolean)obj;
        SourceSwitchSettings switchSettings = SourceSwitchSettings.INSTANCE;
        switchSettings.getClass();
        // Uses properties[4], the same entry QualitySettingsBuilder reads this setting with.
        SourceSwitchSettings.crossScriptSetting.write(switchSettings, SourceSwitchSettings.properties[4], enabled);
        return Unit.INSTANCE;
    }
}
