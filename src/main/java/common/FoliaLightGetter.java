package common;

import app.settings.AppSettings;
import kotlin.jvm.functions.Function0;

/**
 * Reads the playingFoliaLightTheme setting for a row of the lyric adjust panel.
 */
public final class FoliaLightGetter implements Function0<Boolean> {

    public FoliaLightGetter() {
    }

    @Override
    public final Boolean invoke() {
        return AppSettings.playingFoliaLightTheme.getValue(AppSettings.INSTANCE, AppSettings.PROPERTIES[35]);
    }
}
