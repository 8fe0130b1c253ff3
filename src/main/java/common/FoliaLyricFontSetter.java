package common;

import app.settings.AppSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Stores the value a row of the lyric adjust panel sets into the playingFoliaLyricFont setting.
 */
public final class FoliaLyricFontSetter implements Function1<Integer, Unit> {

    public FoliaLyricFontSetter() {
    }

    @Override
    public final Unit invoke(Integer value) {
        AppSettings.playingFoliaLyricFont.setValue(AppSettings.INSTANCE, AppSettings.PROPERTIES[44], value.intValue());
        return Unit.INSTANCE;
    }
}
