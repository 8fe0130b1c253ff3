package common;

import app.settings.AppSettings;
import kotlin.jvm.functions.Function0;

/**
 * Reads the playingFoliaSubtitleOpacity setting for a row of the lyric adjust panel.
 */
public final class FoliaSubtitleOpacityGetter implements Function0<Integer> {
    public final int kind;

    public FoliaSubtitleOpacityGetter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Integer invoke() {
        return AppSettings.playingFoliaSubtitleOpacity.getValue(AppSettings.INSTANCE, AppSettings.PROPERTIES[50]);
    }
}
