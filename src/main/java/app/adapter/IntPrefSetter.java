package app.adapter;

import app.settings.AppSettings;
import kotlin.Unit;
import vb.Consumer;

public final class IntPrefSetter implements Consumer {
    @Override
    public final Object accept(Object obj) {
        // Unboxing throws on null or non-Integer input; the value goes to lyric scale at
        // PROPERTIES[36].
        int intValue = (Integer) obj;
        AppSettings appSettings = AppSettings.INSTANCE;
        appSettings.getClass();
        AppSettings.playingFoliaLyricScale.setValue(appSettings, AppSettings.PROPERTIES[36], intValue);
        return Unit.INSTANCE;
    }
}
