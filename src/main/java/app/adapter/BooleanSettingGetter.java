/*
 * Returns the current playingLrcWordLift setting from AppSettings, read through its delegate at
 * properties index 28 on each call.
 */
package app.adapter;

import kotlin.jvm.functions.Function0;
import app.settings.AppSettings;

public final class BooleanSettingGetter implements Function0 {
    @Override
    public final Object invoke() {
        AppSettings appSettings = AppSettings.INSTANCE;
        return AppSettings.playingLrcWordLift.getValue(appSettings, AppSettings.properties[28]);
    }
}
