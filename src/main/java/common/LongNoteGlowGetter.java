package common;

import app.settings.AppSettings;
import kotlin.jvm.functions.Function0;

/**
 * Reads the playingLrcLongNoteGlow setting for a row of the lyric adjust panel.
 */
public final class LongNoteGlowGetter implements Function0<Boolean> {

    public LongNoteGlowGetter() {
    }

    @Override
    public final Boolean invoke() {
        return AppSettings.playingLrcLongNoteGlow.getValue(AppSettings.INSTANCE, AppSettings.PROPERTIES[29]);
    }
}
