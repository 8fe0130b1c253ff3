package app.adapter;

import app.settings.AppSettings;

/**
 * Reads setting PROPERTIES[45] again on every call.
 */
public final class PreferenceSupplierW implements vb.a_2 {
    @Override
    public final Object a() {
        AppSettings playingFoliaSubtitleFont = AppSettings.INSTANCE;
        return AppSettings.playingFoliaSubtitleFont.read2(playingFoliaSubtitleFont, AppSettings.PROPERTIES[45]);
    }
}
