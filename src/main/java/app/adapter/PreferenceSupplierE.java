package app.adapter;

import app.settings.AppSettings;

/**
 * Reads the lyric defocus blur flag at PROPERTIES[27], which SettingToggleConsumer writes.
 */
public final class PreferenceSupplierE implements vb.a_2 {
    @Override
    public final Object a() {
        AppSettings playingLrcDefocusBlur = AppSettings.INSTANCE;
        return AppSettings.playingLrcDefocusBlur.read2(playingLrcDefocusBlur, AppSettings.PROPERTIES[27]);
    }
}
