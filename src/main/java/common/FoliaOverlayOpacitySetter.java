package common;

import app.settings.AppSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Stores the value a row of the lyric adjust panel sets into the playingFoliaLatentOverlayOpacity setting.
 */
public final class FoliaOverlayOpacitySetter implements Function1<Integer, Unit> {
    public final int kind;

    public FoliaOverlayOpacitySetter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Integer value) {
        AppSettings.playingFoliaLatentOverlayOpacity.setValue(AppSettings.INSTANCE, AppSettings.PROPERTIES[57], value.intValue());
        return Unit.INSTANCE;
    }
}
