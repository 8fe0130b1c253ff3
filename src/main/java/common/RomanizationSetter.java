package common;

import app.settings.AppSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Stores the value a row of the lyric adjust panel sets into the playingLrcRomanization setting.
 */
public final class RomanizationSetter implements Function1<Boolean, Unit> {
    public final int kind;

    public RomanizationSetter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Boolean value) {
        AppSettings.playingLrcRomanization.setValue(AppSettings.INSTANCE, AppSettings.PROPERTIES[26], value.booleanValue());
        return Unit.INSTANCE;
    }
}
