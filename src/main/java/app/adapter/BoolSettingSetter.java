/*
 * Writes a Boolean argument into the playingFoliaLightTheme setting of the AppSettings singleton
 * and returns Unit.
 */
package app.adapter;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.settings.AppSettings;

public final class BoolSettingSetter implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        boolean booleanValue = (Boolean) obj;
        AppSettings appSettings = AppSettings.INSTANCE;
        appSettings.getClass();
        // PlaybackSpeedGetter reads this setting through the same PROPERTIES[35] descriptor.
        AppSettings.playingFoliaLightTheme.setValue(appSettings, AppSettings.PROPERTIES[35], booleanValue);
        return Unit.INSTANCE;
    }
}
