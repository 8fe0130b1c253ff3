package common;

import app.settings.AppSettings;
import kotlin.jvm.functions.Function0;

/**
 * Reads the playingFoliaHarmonyGlow setting for a row of the lyric adjust panel.
 */
public final class FoliaHarmonyGlowGetter implements Function0<Boolean> {

    public FoliaHarmonyGlowGetter() {
    }

    @Override
    public final Boolean invoke() {
        return AppSettings.playingFoliaHarmonyGlow.getValue(AppSettings.INSTANCE, AppSettings.PROPERTIES[52]);
    }
}
