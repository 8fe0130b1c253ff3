/*
 * Reads the harmony glow setting each time it is invoked; BooleanPrefSetter writes the same
 * property.
 */
package app.adapter;

import app.settings.AppSettings;
import kotlin.jvm.functions.Function0;

public final class PrefSupplier implements Function0 {
    @Override
    public final Object invoke() {
        AppSettings appSettings = AppSettings.INSTANCE;
        appSettings.getClass();
        return AppSettings.playingFoliaHarmonyGlow.getValue(appSettings, AppSettings.PROPERTIES[52]);
    }
}
