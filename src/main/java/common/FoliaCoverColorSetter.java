package common;

import app.settings.AppSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Stores the value a row of the lyric adjust panel sets into the playingFoliaCoverColor setting.
 */
public final class FoliaCoverColorSetter implements Function1<Boolean, Unit> {
    public final int kind;

    public FoliaCoverColorSetter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Boolean value) {
        AppSettings.playingFoliaCoverColor.setValue(AppSettings.INSTANCE, AppSettings.PROPERTIES[40], value.booleanValue());
        return Unit.INSTANCE;
    }
}
