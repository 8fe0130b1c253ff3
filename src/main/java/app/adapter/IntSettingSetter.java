/*
 * Writes an Integer argument into the playingFoliaVisualOpacity setting of the AppSettings
 * singleton and returns Unit.
 */
package app.adapter;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.settings.AppSettings;

public final class IntSettingSetter implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        int value = (Integer) obj;
        AppSettings appSettings = AppSettings.INSTANCE;
        appSettings.getClass();
        AppSettings.playingFoliaVisualOpacity.setValue(appSettings, AppSettings.PROPERTIES[38], value);
        return Unit.INSTANCE;
    }
}
