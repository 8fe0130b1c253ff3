/*
 * Writes a Boolean argument into the playingFoliaLatentOverlay setting through its delegate at
 * properties index 56 and returns hb.t_2.a. Any other argument type throws ClassCastException.
 */
package app.adapter;

import app.functional.Consumer;
import app.settings.AppSettings;

public final class BooleanSettingSetter implements Consumer {
    @Override // app.functional.Consumer
    public final Object accept(Object obj) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        AppSettings appSettings = AppSettings.INSTANCE;
        AppSettings.playingFoliaLatentOverlay.setValue(appSettings, AppSettings.properties[56], booleanValue);
        return hb.t_2.a;
    }
}
