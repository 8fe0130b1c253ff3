package common;

import app.settings.AppSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Stores the value a row of the lyric adjust panel sets into the playingLrcLongNoteGlow setting.
 */
public final class LongNoteGlowSetter implements Function1<Boolean, Unit> {

    public LongNoteGlowSetter() {
    }

    @Override
    public final Unit invoke(Boolean value) {
        AppSettings.playingLrcLongNoteGlow.setValue(AppSettings.INSTANCE, AppSettings.PROPERTIES[29], value.booleanValue());
        return Unit.INSTANCE;
    }
}
