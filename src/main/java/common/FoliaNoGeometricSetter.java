package common;

import app.settings.AppSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Stores the value a row of the lyric adjust panel sets into the playingFoliaNoGeometric setting.
 */
public final class FoliaNoGeometricSetter implements Function1<Boolean, Unit> {
    public final int kind;

    public FoliaNoGeometricSetter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Boolean value) {
        AppSettings.playingFoliaNoGeometric.setValue(AppSettings.INSTANCE, AppSettings.PROPERTIES[41], value.booleanValue());
        return Unit.INSTANCE;
    }
}
