package common;

import app.settings.AppSettings;
import kotlin.jvm.functions.Function0;

/**
 * Reads the playingFoliaNoGeometric setting for a row of the lyric adjust panel.
 */
public final class FoliaNoGeometricGetter implements Function0<Boolean> {
    public final int kind;

    public FoliaNoGeometricGetter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Boolean invoke() {
        return AppSettings.playingFoliaNoGeometric.getValue(AppSettings.INSTANCE, AppSettings.PROPERTIES[41]);
    }
}
