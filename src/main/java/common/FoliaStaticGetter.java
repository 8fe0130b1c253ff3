package common;

import app.settings.AppSettings;
import kotlin.jvm.functions.Function0;

/**
 * Reads the playingFoliaStatic setting for a row of the lyric adjust panel.
 */
public final class FoliaStaticGetter implements Function0<Boolean> {
    public final int kind;

    public FoliaStaticGetter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Boolean invoke() {
        return AppSettings.playingFoliaStatic.getValue(AppSettings.INSTANCE, AppSettings.PROPERTIES[34]);
    }
}
