package common;

import app.settings.AppSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Stores the value a row of the lyric adjust panel sets into the playingFoliaLyricScale setting.
 */
public final class FoliaLyricScaleSetter implements Function1<Integer, Unit> {

    public FoliaLyricScaleSetter() {
    }

    @Override
    public final Unit invoke(Integer value) {
        AppSettings.playingFoliaLyricScale.setValue(AppSettings.INSTANCE, AppSettings.PROPERTIES[36], value.intValue());
        return Unit.INSTANCE;
    }
}
