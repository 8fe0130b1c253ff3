/*
 * Supplies the current playingLrcTranslation value. This is the same setting, indexed by
 * PROPERTIES[25], that SetSettingSetter writes.
 */
package app.adapter;

import app.settings.AppSettings;
import kotlin.jvm.functions.Function0;

public final class ConfigSupplier implements Function0 {
    @Override
    public final Object invoke() {
        AppSettings appSettings = AppSettings.INSTANCE;
        appSettings.getClass();
        return AppSettings.playingLrcTranslation.getValue(appSettings, AppSettings.PROPERTIES[25]);
    }
}
