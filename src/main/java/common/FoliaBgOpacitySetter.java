package common;

import app.settings.AppSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Stores the value a row of the lyric adjust panel sets into the playingFoliaBgOpacity setting.
 */
public final class FoliaBgOpacitySetter implements Function1<Integer, Unit> {
    public final int kind;

    public FoliaBgOpacitySetter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Integer value) {
        AppSettings.playingFoliaBgOpacity.setValue(AppSettings.INSTANCE, AppSettings.PROPERTIES[39], value.intValue());
        return Unit.INSTANCE;
    }
}
