/*
 * Returns a value chosen by kind. Kind 0 reads the stored lyric text size. Kind 1 asks the native
 * sound engine for a parameter with fixed arguments. Any other kind always returns false.
 */
package app.adapter;

import kotlin.jvm.functions.Function0;

import app.settings.AppSettings;
import me.brinobex.music.MusicApplication;
import me.brinobex.music.service.effect.NativeSoundEngine;

public final class ColorSettingSupplier implements Function0 {
    public final int kind;

    public ColorSettingSupplier(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                AppSettings playingLrcTextSize = AppSettings.INSTANCE;
                return AppSettings.playingLrcTextSize.read(playingLrcTextSize, AppSettings.PROPERTIES[18]);
            case 1:
                return NativeSoundEngine.INSTANCE.getParam(9, 1, 20);
            default:
                int state = MusicApplication.state;
                return Boolean.FALSE;
        }
    }
}
