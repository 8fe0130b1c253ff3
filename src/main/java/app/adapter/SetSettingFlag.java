/*
 * Consumer that stores a boolean as the playingLrcWordHighlight setting, indexed by
 * PROPERTIES[24], and returns Unit.
 */
package app.adapter;

import app.settings.AppSettings;
import functions.Consumer;
import kotlin.Unit;

public final class SetSettingFlag implements Consumer {
    @Override
    public final Object accept(Object obj) {
        boolean booleanValue = (Boolean) obj;
        AppSettings appSettings = AppSettings.INSTANCE;
        appSettings.getClass();
        AppSettings.playingLrcWordHighlight.setValue(appSettings, AppSettings.PROPERTIES[24], booleanValue);
        return Unit.INSTANCE;
    }
}
