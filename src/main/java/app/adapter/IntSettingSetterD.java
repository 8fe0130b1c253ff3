/*
 * Stores an Integer argument as the playingFoliaLatentColor setting at properties index 54, the
 * value SettingGetterE2 reads, and returns hb.t_2.a.
 */
package app.adapter;

import app.functional.Consumer;
import app.settings.AppSettings;

public final class IntSettingSetterD implements Consumer {
    @Override // app.functional.Consumer
    public final Object accept(Object obj) {
        int intValue = ((Integer) obj).intValue();
        AppSettings appSettings = AppSettings.INSTANCE;
        AppSettings.playingFoliaLatentColor.setValue(appSettings, AppSettings.properties[54], intValue);
        return hb.t_2.a;
    }
}
