/*
 * Writes a Boolean argument into the playingLrcWordLift setting at properties index 28, which is
 * the value BooleanSettingGetter reads, and returns hb.t_2.a.
 */
package app.adapter;

import app.functional.Consumer;
import app.settings.AppSettings;

public final class BooleanSettingSetterB implements Consumer {
    @Override // app.functional.Consumer
    public final Object accept(Object obj) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        AppSettings appSettings = AppSettings.INSTANCE;
        AppSettings.playingLrcWordLift.setValue(appSettings, AppSettings.properties[28], booleanValue);
        return hb.t_2.a;
    }
}
