/*
 * Stores an Integer argument as the playingLrcLineSpacing setting at properties index 19, the
 * value SettingGetterD2 reads, and returns hb.t_2.a.
 */
package app.adapter;

import app.functional.Consumer;
import app.settings.AppSettings;

public final class IntSettingSetterC implements Consumer {
    @Override // app.functional.Consumer
    public final Object accept(Object obj) {
        int intValue = ((Integer) obj).intValue();
        AppSettings appSettings = AppSettings.INSTANCE;
        AppSettings.playingLrcLineSpacing.setValue(appSettings, AppSettings.properties[19], intValue);
        return hb.t_2.a;
    }
}
