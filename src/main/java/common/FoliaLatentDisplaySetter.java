package common;

import app.settings.AppSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Stores the value a row of the lyric adjust panel sets into the playingFoliaLatentDisplay setting.
 */
public final class FoliaLatentDisplaySetter implements Function1<Integer, Unit> {
    public final int kind;

    public FoliaLatentDisplaySetter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Integer value) {
        AppSettings.playingFoliaLatentDisplay.setValue(AppSettings.INSTANCE, AppSettings.PROPERTIES[53], value.intValue());
        return Unit.INSTANCE;
    }
}
