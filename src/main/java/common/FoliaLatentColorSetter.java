package common;

import app.settings.AppSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Stores the value a row of the lyric adjust panel sets into the playingFoliaLatentColor setting.
 */
public final class FoliaLatentColorSetter implements Function1<Integer, Unit> {

    public FoliaLatentColorSetter() {
    }

    @Override
    public final Unit invoke(Integer value) {
        AppSettings.playingFoliaLatentColor.setValue(AppSettings.INSTANCE, AppSettings.PROPERTIES[54], value.intValue());
        return Unit.INSTANCE;
    }
}
