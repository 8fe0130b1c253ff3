package common;

import app.settings.AppSettings;
import kotlin.jvm.functions.Function0;

/**
 * Reads the playingFoliaHarmony setting for a row of the lyric adjust panel.
 */
public final class FoliaHarmonyGetter implements Function0<Boolean> {

    public FoliaHarmonyGetter() {
    }

    @Override
    public final Boolean invoke() {
        return AppSettings.playingFoliaHarmony.getValue(AppSettings.INSTANCE, AppSettings.PROPERTIES[51]);
    }
}
