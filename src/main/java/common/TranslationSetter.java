package common;

import app.settings.AppSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Stores the value a row of the lyric adjust panel sets into the playingLrcTranslation setting.
 */
public final class TranslationSetter implements Function1<Boolean, Unit> {

    public TranslationSetter() {
    }

    @Override
    public final Unit invoke(Boolean value) {
        AppSettings.playingLrcTranslation.setValue(AppSettings.INSTANCE, AppSettings.PROPERTIES[25], value.booleanValue());
        return Unit.INSTANCE;
    }
}
