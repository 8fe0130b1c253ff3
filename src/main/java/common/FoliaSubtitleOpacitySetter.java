package common;

import app.settings.AppSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Stores the value a row of the lyric adjust panel sets into the playingFoliaSubtitleOpacity setting.
 */
public final class FoliaSubtitleOpacitySetter implements Function1<Integer, Unit> {

    public FoliaSubtitleOpacitySetter() {
    }

    @Override
    public final Unit invoke(Integer value) {
        AppSettings.playingFoliaSubtitleOpacity.setValue(AppSettings.INSTANCE, AppSettings.PROPERTIES[50], value.intValue());
        return Unit.INSTANCE;
    }
}
