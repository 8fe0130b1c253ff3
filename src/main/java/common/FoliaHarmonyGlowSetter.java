package common;

import app.settings.AppSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Stores the value a row of the lyric adjust panel sets into the playingFoliaHarmonyGlow setting.
 */
public final class FoliaHarmonyGlowSetter implements Function1<Boolean, Unit> {

    public FoliaHarmonyGlowSetter() {
    }

    @Override
    public final Unit invoke(Boolean value) {
        AppSettings.playingFoliaHarmonyGlow.setValue(AppSettings.INSTANCE, AppSettings.PROPERTIES[52], value.booleanValue());
        return Unit.INSTANCE;
    }
}
