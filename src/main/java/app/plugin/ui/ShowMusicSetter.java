package app.plugin.ui;

import app.settings.SourceSwitchSettings;

/**
 * Writes the toggled boolean into autoNextOnFailSetting.
 */
public final class ShowMusicSetter implements vb.l_2 {
    @Override
    public final Object b(Object value) {
        // A null or non-Boolean argument fails here, on the cast or unboxing.
        boolean booleanValue = (Boolean) value;
        SourceSwitchSettings sourceSwitchSettings = SourceSwitchSettings.INSTANCE;
        SourceSwitchSettings.autoNextOnFailSetting.b(sourceSwitchSettings, SourceSwitchSettings.properties[6], booleanValue);
        return hb.t_2.a;
    }
}
