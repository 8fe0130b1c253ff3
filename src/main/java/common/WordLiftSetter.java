package common;

import app.settings.AppSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Stores the value a row of the lyric adjust panel sets into the playingLrcWordLift setting.
 */
public final class WordLiftSetter implements Function1<Boolean, Unit> {

    public WordLiftSetter() {
    }

    @Override
    public final Unit invoke(Boolean value) {
        AppSettings.playingLrcWordLift.setValue(AppSettings.INSTANCE, AppSettings.PROPERTIES[28], value.booleanValue());
        return Unit.INSTANCE;
    }
}
