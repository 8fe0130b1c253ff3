/*
 * Reads and returns the stored lyric defocus blur setting each time it is invoked, with no
 * caching.
 */
package app.adapter;

import kotlin.jvm.functions.Function0;
import app.settings.AppSettings;

public final class PreferenceSupplierE implements Function0 {
    @Override
    public final Object invoke() {
        AppSettings playingLrcDefocusBlur = AppSettings.INSTANCE;
        return AppSettings.playingLrcDefocusBlur.read(playingLrcDefocusBlur, AppSettings.PROPERTIES[27]);
    }
}
