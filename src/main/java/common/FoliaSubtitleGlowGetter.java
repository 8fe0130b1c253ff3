package common;

import app.settings.AppSettings;
import kotlin.jvm.functions.Function0;

/**
 * Reads the playingFoliaSubtitleGlow setting for a row of the lyric adjust panel.
 */
public final class FoliaSubtitleGlowGetter implements Function0<Boolean> {

    public FoliaSubtitleGlowGetter() {
    }

    @Override
    public final Boolean invoke() {
        return AppSettings.playingFoliaSubtitleGlow.getValue(AppSettings.INSTANCE, AppSettings.PROPERTIES[48]);
    }
}
