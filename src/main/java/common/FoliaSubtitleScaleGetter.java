package common;

import app.settings.AppSettings;
import kotlin.jvm.functions.Function0;

/**
 * Reads the playingFoliaSubtitleScale setting for a row of the lyric adjust panel.
 */
public final class FoliaSubtitleScaleGetter implements Function0<Integer> {
    public final int kind;

    public FoliaSubtitleScaleGetter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Integer invoke() {
        return AppSettings.playingFoliaSubtitleScale.getValue(AppSettings.INSTANCE, AppSettings.PROPERTIES[37]);
    }
}
