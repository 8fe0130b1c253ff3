package common;

import app.settings.AppSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Stores the value a row of the lyric adjust panel sets into the playingFoliaVisualOpacity setting.
 */
public final class FoliaVisualOpacitySetter implements Function1<Integer, Unit> {

    public FoliaVisualOpacitySetter() {
    }

    @Override
    public final Unit invoke(Integer value) {
        AppSettings.playingFoliaVisualOpacity.setValue(AppSettings.INSTANCE, AppSettings.PROPERTIES[38], value.intValue());
        return Unit.INSTANCE;
    }
}
