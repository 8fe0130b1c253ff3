package common;

import app.settings.AppSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Stores the value a row of the lyric adjust panel sets into the playingLrcActivePosition setting.
 */
public final class LyricPositionSetter implements Function1<Integer, Unit> {

    public LyricPositionSetter() {
    }

    @Override
    public final Unit invoke(Integer value) {
        AppSettings.playingLrcActivePosition.setValue(AppSettings.INSTANCE, AppSettings.PROPERTIES[21], value.intValue());
        return Unit.INSTANCE;
    }
}
