package common;

import app.settings.AppSettings;
import kotlin.jvm.functions.Function0;

/**
 * Reads the playingLrcWordLift setting for a row of the lyric adjust panel.
 */
public final class WordLiftGetter implements Function0<Boolean> {

    public WordLiftGetter() {
    }

    @Override
    public final Boolean invoke() {
        return AppSettings.playingLrcWordLift.getValue(AppSettings.INSTANCE, AppSettings.PROPERTIES[28]);
    }
}
