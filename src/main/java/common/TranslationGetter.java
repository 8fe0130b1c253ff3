package common;

import app.settings.AppSettings;
import kotlin.jvm.functions.Function0;

/**
 * Reads the playingLrcTranslation setting for a row of the lyric adjust panel.
 */
public final class TranslationGetter implements Function0<Boolean> {

    public TranslationGetter() {
    }

    @Override
    public final Boolean invoke() {
        return AppSettings.playingLrcTranslation.getValue(AppSettings.INSTANCE, AppSettings.PROPERTIES[25]);
    }
}
