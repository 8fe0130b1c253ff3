/*
 * Reads the harmony setting on each call; PrefSetterMapper kind 0 writes the same property index.
 */
package app.adapter;

import app.settings.AppSettings;
import kotlin.jvm.functions.Function0;

public final class PrefValueSupplier implements Function0 {
    @Override
    public final Object invoke() {
        AppSettings appSettings = AppSettings.INSTANCE;
        appSettings.getClass();
        return AppSettings.playingFoliaHarmony.getValue(appSettings, AppSettings.PROPERTIES[51]);
    }
}
