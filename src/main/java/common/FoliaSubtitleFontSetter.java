package common;

import app.settings.AppSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Stores the value a row of the lyric adjust panel sets into the playingFoliaSubtitleFont setting.
 */
public final class FoliaSubtitleFontSetter implements Function1<Integer, Unit> {
    public final int kind;

    public FoliaSubtitleFontSetter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Integer value) {
        AppSettings.playingFoliaSubtitleFont.setValue(AppSettings.INSTANCE, AppSettings.PROPERTIES[45], value.intValue());
        return Unit.INSTANCE;
    }
}
