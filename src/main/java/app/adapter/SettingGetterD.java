/*
 * Returns the playingLrcLongNoteGlow setting through the PROPERTIES[29] descriptor that
 * BoolSettingSetterB writes with.
 */
package app.adapter;

import kotlin.jvm.functions.Function0;
import app.settings.AppSettings;

public final class SettingGetterD implements Function0 {
    @Override
    public final Object invoke() {
        AppSettings appSettings = AppSettings.INSTANCE;
        appSettings.getClass();
        return AppSettings.playingLrcLongNoteGlow.getValue(appSettings, AppSettings.PROPERTIES[29]);
    }
}
