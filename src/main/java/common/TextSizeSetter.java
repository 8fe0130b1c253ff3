package common;

import app.settings.AppSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Stores the value a row of the lyric adjust panel sets into the playingLrcTextSize setting.
 */
public final class TextSizeSetter implements Function1<Integer, Unit> {

    public TextSizeSetter() {
    }

    @Override
    public final Unit invoke(Integer value) {
        AppSettings.playingLrcTextSize.setValue(AppSettings.INSTANCE, AppSettings.PROPERTIES[18], value.intValue());
        return Unit.INSTANCE;
    }
}
