package common;

import app.settings.AppSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Stores the value a row of the lyric adjust panel sets into the playingFoliaNoVignette setting.
 */
public final class FoliaNoVignetteSetter implements Function1<Boolean, Unit> {
    public final int kind;

    public FoliaNoVignetteSetter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Boolean value) {
        AppSettings.playingFoliaNoVignette.setValue(AppSettings.INSTANCE, AppSettings.PROPERTIES[42], value.booleanValue());
        return Unit.INSTANCE;
    }
}
