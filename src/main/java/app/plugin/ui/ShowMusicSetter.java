/*
 * Function1 that writes the given Boolean into the autoNextOnFailSetting property of
 * SourceSwitchSettings, using entry 6 of the properties array.
 */
package app.plugin.ui;

import app.settings.SourceSwitchSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ShowMusicSetter implements Function1 {
    @Override
    public final Object invoke(Object value) {
        boolean booleanValue = (Boolean) value;
        SourceSwitchSettings sourceSwitchSettings = SourceSwitchSettings.INSTANCE;
        SourceSwitchSettings.autoNextOnFailSetting.write(sourceSwitchSettings, SourceSwitchSettings.properties[6], booleanValue);
        return Unit.INSTANCE;
    }
}
