package common;

import app.settings.AppSettings;
import kotlin.jvm.functions.Function0;

/**
 * Reads the playingLrcRomanization setting for a row of the lyric adjust panel.
 */
public final class RomanizationGetter implements Function0<Boolean> {
    public final int kind;

    public RomanizationGetter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Boolean invoke() {
        return AppSettings.playingLrcRomanization.getValue(AppSettings.INSTANCE, AppSettings.PROPERTIES[26]);
    }
}
