package common;

import app.settings.AppSettings;
import kotlin.jvm.functions.Function0;

/**
 * Reads the playingFoliaVisualOpacity setting for a row of the lyric adjust panel.
 */
public final class FoliaVisualOpacityGetter implements Function0<Integer> {
    public final int kind;

    public FoliaVisualOpacityGetter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Integer invoke() {
        return AppSettings.playingFoliaVisualOpacity.getValue(AppSettings.INSTANCE, AppSettings.PROPERTIES[38]);
    }
}
