package common;

import app.settings.AppSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Stores the value a row of the lyric adjust panel sets into the playingFoliaSubtitleBlur setting.
 */
public final class FoliaSubtitleBlurSetter implements Function1<Boolean, Unit> {
    public final int kind;

    public FoliaSubtitleBlurSetter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Boolean value) {
        AppSettings.playingFoliaSubtitleBlur.setValue(AppSettings.INSTANCE, AppSettings.PROPERTIES[49], value.booleanValue());
        return Unit.INSTANCE;
    }
}
