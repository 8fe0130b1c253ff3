package common;

import app.settings.AppSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Stores the value a row of the lyric adjust panel sets into the playingLrcDefocusBlur setting.
 */
public final class DefocusBlurSetter implements Function1<Boolean, Unit> {
    public final int kind;

    public DefocusBlurSetter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Boolean value) {
        AppSettings.playingLrcDefocusBlur.setValue(AppSettings.INSTANCE, AppSettings.PROPERTIES[27], value.booleanValue());
        return Unit.INSTANCE;
    }
}
