/*
 * Function1 that writes the given Boolean into the notifyAutoNextSetting property of
 * SourceSwitchSettings.
 */
package app.plugin.ui;

import app.settings.SourceSwitchSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ScanSettingSetter implements Function1 {
    @Override
    public final Object invoke(Object value) {
        boolean booleanValue = (Boolean) value;
        SourceSwitchSettings sourceSwitchSettings = SourceSwitchSettings.INSTANCE;
        // The value is written through the delegated setting, using entry 9 of the properties
        // array.
        SourceSwitchSettings.notifyAutoNextSetting.write(sourceSwitchSettings, SourceSwitchSettings.properties[9], booleanValue);
        return Unit.INSTANCE;
    }
}
