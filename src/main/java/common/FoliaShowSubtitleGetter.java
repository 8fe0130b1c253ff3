package common;

import app.settings.AppSettings;
import kotlin.jvm.functions.Function0;

/**
 * Reads the playingFoliaShowSubtitle setting for a row of the lyric adjust panel.
 */
public final class FoliaShowSubtitleGetter implements Function0<Boolean> {

    public FoliaShowSubtitleGetter() {
    }

    @Override
    public final Boolean invoke() {
        return AppSettings.playingFoliaShowSubtitle.getValue(AppSettings.INSTANCE, AppSettings.PROPERTIES[46]);
    }
}
