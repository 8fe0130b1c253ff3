package common;

import app.settings.AppSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Stores the value a row of the lyric adjust panel sets into the playingLrcWordHighlight setting.
 */
public final class WordHighlightSetter implements Function1<Boolean, Unit> {

    public WordHighlightSetter() {
    }

    @Override
    public final Unit invoke(Boolean value) {
        AppSettings.playingLrcWordHighlight.setValue(AppSettings.INSTANCE, AppSettings.PROPERTIES[24], value.booleanValue());
        return Unit.INSTANCE;
    }
}
