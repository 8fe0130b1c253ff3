package common;

import app.settings.AppSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Stores the value a row of the lyric adjust panel sets into the playingFoliaLatentOverlay setting.
 */
public final class FoliaLatentOverlaySetter implements Function1<Boolean, Unit> {

    public FoliaLatentOverlaySetter() {
    }

    @Override
    public final Unit invoke(Boolean value) {
        AppSettings.playingFoliaLatentOverlay.setValue(AppSettings.INSTANCE, AppSettings.PROPERTIES[56], value.booleanValue());
        return Unit.INSTANCE;
    }
}
