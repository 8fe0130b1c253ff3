package common;

import app.settings.AppSettings;
import kotlin.jvm.functions.Function0;

/**
 * Reads the playingFoliaLyricScale setting for a row of the lyric adjust panel.
 */
public final class FoliaLyricScaleGetter implements Function0<Integer> {
    public final int kind;

    public FoliaLyricScaleGetter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Integer invoke() {
        return AppSettings.playingFoliaLyricScale.getValue(AppSettings.INSTANCE, AppSettings.PROPERTIES[36]);
    }
}
