package common;

import app.settings.AppSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Stores the value a row of the lyric adjust panel sets into the playingLrcFollowStrength setting.
 */
public final class LyricFollowSetter implements Function1<Integer, Unit> {

    public LyricFollowSetter() {
    }

    @Override
    public final Unit invoke(Integer value) {
        AppSettings.playingLrcFollowStrength.setValue(AppSettings.INSTANCE, AppSettings.PROPERTIES[20], value.intValue());
        return Unit.INSTANCE;
    }
}
