package common;

import app.settings.AppSettings;
import kotlin.jvm.functions.Function0;

/**
 * Reads the playingFoliaIntensity setting for a row of the lyric adjust panel.
 */
public final class FoliaIntensityGetter implements Function0<Integer> {
    public final int kind;

    public FoliaIntensityGetter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Integer invoke() {
        return AppSettings.playingFoliaIntensity.getValue(AppSettings.INSTANCE, AppSettings.PROPERTIES[43]);
    }
}
