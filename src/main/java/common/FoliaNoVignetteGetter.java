package common;

import app.settings.AppSettings;
import kotlin.jvm.functions.Function0;

/**
 * Reads the playingFoliaNoVignette setting for a row of the lyric adjust panel.
 */
public final class FoliaNoVignetteGetter implements Function0<Boolean> {
    public final int kind;

    public FoliaNoVignetteGetter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Boolean invoke() {
        return AppSettings.playingFoliaNoVignette.getValue(AppSettings.INSTANCE, AppSettings.PROPERTIES[42]);
    }
}
