/*
 * Takes an Integer argument and stores it as the lyric scale setting; the unboxing cast fails on a
 * null or non-Integer argument.
 */
package app.adapter;

import app.settings.AppSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class IntPrefSetter implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        int intValue = (Integer) obj;
        AppSettings appSettings = AppSettings.INSTANCE;
        appSettings.getClass();
        AppSettings.playingFoliaLyricScale.setValue(appSettings, AppSettings.PROPERTIES[36], intValue);
        return Unit.INSTANCE;
    }
}
