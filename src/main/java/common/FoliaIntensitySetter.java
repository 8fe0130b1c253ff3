package common;

import app.settings.AppSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Stores the value a row of the lyric adjust panel sets into the playingFoliaIntensity setting.
 */
public final class FoliaIntensitySetter implements Function1<Integer, Unit> {
    public final int kind;

    public FoliaIntensitySetter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Integer value) {
        AppSettings.playingFoliaIntensity.setValue(AppSettings.INSTANCE, AppSettings.PROPERTIES[43], value.intValue());
        return Unit.INSTANCE;
    }
}
