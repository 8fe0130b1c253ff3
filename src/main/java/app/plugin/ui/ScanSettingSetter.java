package app.plugin.ui;

import app.settings.SourceSwitchSettings;

/**
 * Writes the toggled boolean into notifyAutoNextSetting.
 */
public final class ScanSettingSetter implements vb.l_2 {
    @Override
    public final Object b(Object value) {
        // A null or non-Boolean argument fails on the cast or unboxing.
        boolean booleanValue = (Boolean) value;
        SourceSwitchSettings sourceSwitchSettings = SourceSwitchSettings.INSTANCE;
        SourceSwitchSettings.notifyAutoNextSetting.b(sourceSwitchSettings, SourceSwitchSettings.properties[9], booleanValue);
        return hb.t_2.a;
    }
}
