package common;

import app.settings.AppSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Stores the value a row of the lyric adjust panel sets into the playingFoliaStatic setting.
 */
public final class FoliaStaticSetter implements Function1<Boolean, Unit> {

    public FoliaStaticSetter() {
    }

    @Override
    public final Unit invoke(Boolean value) {
        AppSettings.playingFoliaStatic.setValue(AppSettings.INSTANCE, AppSettings.PROPERTIES[34], value.booleanValue());
        return Unit.INSTANCE;
    }
}
