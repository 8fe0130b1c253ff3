/*
 * Consumer that stores a boolean as the playingLrcTranslation setting, indexed by PROPERTIES[25].
 * ConfigSupplier reads that same setting back.
 */
package app.adapter;

import app.settings.AppSettings;
import functions.Consumer;
import kotlin.Unit;

public final class SetSettingSetter implements Consumer {
    @Override
    public final Object accept(Object obj) {
        boolean booleanValue = (Boolean) obj;
        AppSettings appSettings = AppSettings.INSTANCE;
        appSettings.getClass();
        AppSettings.playingLrcTranslation.setValue(appSettings, AppSettings.PROPERTIES[25], booleanValue);
        return Unit.INSTANCE;
    }
}
