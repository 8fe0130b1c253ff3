/*
 * Takes a Boolean argument and stores it as the harmony glow setting, the same property
 * PrefSupplier reads back, then returns Unit.
 */
package app.adapter;

import app.settings.AppSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BooleanPrefSetter implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        boolean booleanValue = (Boolean) obj;
        AppSettings appSettings = AppSettings.INSTANCE;
        appSettings.getClass();
        AppSettings.playingFoliaHarmonyGlow.setValue(appSettings, AppSettings.PROPERTIES[52], booleanValue);
        return Unit.INSTANCE;
    }
}
