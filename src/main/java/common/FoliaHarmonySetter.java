package common;

import app.settings.AppSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Stores the value a row of the lyric adjust panel sets into the playingFoliaHarmony setting.
 */
public final class FoliaHarmonySetter implements Function1<Boolean, Unit> {
    public final int kind;

    public FoliaHarmonySetter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Boolean value) {
        AppSettings.playingFoliaHarmony.setValue(AppSettings.INSTANCE, AppSettings.PROPERTIES[51], value.booleanValue());
        return Unit.INSTANCE;
    }
}
