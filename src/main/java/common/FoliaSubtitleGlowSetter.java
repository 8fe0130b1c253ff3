package common;

import app.settings.AppSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Stores the value a row of the lyric adjust panel sets into the playingFoliaSubtitleGlow setting.
 */
public final class FoliaSubtitleGlowSetter implements Function1<Boolean, Unit> {

    public FoliaSubtitleGlowSetter() {
    }

    @Override
    public final Unit invoke(Boolean value) {
        AppSettings.playingFoliaSubtitleGlow.setValue(AppSettings.INSTANCE, AppSettings.PROPERTIES[48], value.booleanValue());
        return Unit.INSTANCE;
    }
}
