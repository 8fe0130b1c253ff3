package common;

import app.settings.AppSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Stores the value a row of the lyric adjust panel sets into the playingFoliaSubtitleScale setting.
 */
public final class FoliaSubtitleScaleSetter implements Function1<Integer, Unit> {
    public final int kind;

    public FoliaSubtitleScaleSetter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Integer value) {
        AppSettings.playingFoliaSubtitleScale.setValue(AppSettings.INSTANCE, AppSettings.PROPERTIES[37], value.intValue());
        return Unit.INSTANCE;
    }
}
