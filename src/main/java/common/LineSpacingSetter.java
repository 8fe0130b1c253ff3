package common;

import app.settings.AppSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Stores the value a row of the lyric adjust panel sets into the playingLrcLineSpacing setting.
 */
public final class LineSpacingSetter implements Function1<Integer, Unit> {

    public LineSpacingSetter() {
    }

    @Override
    public final Unit invoke(Integer value) {
        AppSettings.playingLrcLineSpacing.setValue(AppSettings.INSTANCE, AppSettings.PROPERTIES[19], value.intValue());
        return Unit.INSTANCE;
    }
}
