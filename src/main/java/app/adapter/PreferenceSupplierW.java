/*
 * Reads and returns the stored folia subtitle font setting on every invoke, so callers see the
 * latest value.
 */
package app.adapter;

import kotlin.jvm.functions.Function0;
import app.settings.AppSettings;

public final class PreferenceSupplierW implements Function0 {
    @Override
    public final Object invoke() {
        AppSettings playingFoliaSubtitleFont = AppSettings.INSTANCE;
        return AppSettings.playingFoliaSubtitleFont.read(playingFoliaSubtitleFont, AppSettings.PROPERTIES[45]);
    }
}
