/*
 * Stores an Integer argument as the playingLrcTextSize setting through its delegate at properties
 * index 18 and returns hb.t_2.a. Other argument types throw ClassCastException.
 */
package app.adapter;

import app.functional.Consumer;
import app.settings.AppSettings;

public final class IntSettingSetterB implements Consumer {
    @Override // app.functional.Consumer
    public final Object accept(Object obj) {
        int intValue = ((Integer) obj).intValue();
        AppSettings appSettings = AppSettings.INSTANCE;
        AppSettings.playingLrcTextSize.setValue(appSettings, AppSettings.properties[18], intValue);
        return hb.t_2.a;
    }
}
