package common;

import app.settings.AppSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Stores the value a row of the lyric adjust panel sets into the playingFoliaShowSubtitle setting.
 */
public final class FoliaShowSubtitleSetter implements Function1<Boolean, Unit> {
    public final int kind;

    public FoliaShowSubtitleSetter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Boolean value) {
        AppSettings.playingFoliaShowSubtitle.setValue(AppSettings.INSTANCE, AppSettings.PROPERTIES[46], value.booleanValue());
        return Unit.INSTANCE;
    }
}
