package common;

import app.settings.AppSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Stores the value a row of the lyric adjust panel sets into the playingFoliaLatentBeat setting.
 */
public final class FoliaLatentBeatSetter implements Function1<Boolean, Unit> {
    public final int kind;

    public FoliaLatentBeatSetter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Boolean value) {
        AppSettings.playingFoliaLatentBeat.setValue(AppSettings.INSTANCE, AppSettings.PROPERTIES[55], value.booleanValue());
        return Unit.INSTANCE;
    }
}
