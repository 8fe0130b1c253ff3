package common;

import app.settings.AppSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Stores the value a row of the lyric adjust panel sets into the playingFoliaLightTheme setting.
 */
public final class FoliaLightSetter implements Function1<Boolean, Unit> {

    public FoliaLightSetter() {
    }

    @Override
    public final Unit invoke(Boolean value) {
        AppSettings.playingFoliaLightTheme.setValue(AppSettings.INSTANCE, AppSettings.PROPERTIES[35], value.booleanValue());
        return Unit.INSTANCE;
    }
}
