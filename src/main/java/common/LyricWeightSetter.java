package common;

import app.settings.AppSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Stores the value a row of the lyric adjust panel sets into the playingLrcFontWeight setting.
 */
public final class LyricWeightSetter implements Function1<Integer, Unit> {

    public LyricWeightSetter() {
    }

    @Override
    public final Unit invoke(Integer value) {
        AppSettings.playingLrcFontWeight.setValue(AppSettings.INSTANCE, AppSettings.PROPERTIES[23], value.intValue());
        return Unit.INSTANCE;
    }
}
