package common;

import app.settings.AppSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Stores the value a row of the lyric adjust panel sets into the playingFoliaSubtitleContent setting.
 */
public final class FoliaSubtitleContentSetter implements Function1<Integer, Unit> {
    public final int kind;

    public FoliaSubtitleContentSetter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Integer value) {
        AppSettings.playingFoliaSubtitleContent.setValue(AppSettings.INSTANCE, AppSettings.PROPERTIES[47], value.intValue());
        return Unit.INSTANCE;
    }
}
