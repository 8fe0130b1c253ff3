package common;

import app.settings.AppSettings;
import kotlin.jvm.functions.Function0;

/**
 * Reads the playingFoliaLatentBeat setting for a row of the lyric adjust panel.
 */
public final class FoliaLatentBeatGetter implements Function0<Boolean> {
    public final int kind;

    public FoliaLatentBeatGetter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Boolean invoke() {
        return AppSettings.playingFoliaLatentBeat.getValue(AppSettings.INSTANCE, AppSettings.PROPERTIES[55]);
    }
}
