package common;

import app.settings.AppSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Stores the value a row of the lyric adjust panel sets into the playingLrcBlur setting.
 */
public final class LyricBlurSetter implements Function1<Integer, Unit> {

    public LyricBlurSetter() {
    }

    @Override
    public final Unit invoke(Integer value) {
        AppSettings.playingLrcBlur.setValue(AppSettings.INSTANCE, AppSettings.PROPERTIES[22], value.intValue());
        return Unit.INSTANCE;
    }
}
