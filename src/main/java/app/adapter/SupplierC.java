/*
 * Function0 selected by action. Action 0 returns the stored playingFoliaLatentBeat setting,
 * indexed by PROPERTIES[55]. Any other value returns native engine parameter 2 as a percentage
 * from getParamPercent.
 */
package app.adapter;

import app.effect.EqualizerFragment;
import app.settings.AppSettings;
import kotlin.jvm.functions.Function0;
import java.util.List;
import me.brinobex.music.service.effect.NativeSoundEngine;

public final class SupplierC implements Function0 {
    public final int action;

    public SupplierC(int i) {
        this.action = i;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                AppSettings appSettings = AppSettings.INSTANCE;
                appSettings.getClass();
                return AppSettings.playingFoliaLatentBeat.read(appSettings, AppSettings.PROPERTIES[55]);
            default:
                List<String> names = EqualizerFragment.engineNames;
                // The value is read live from NativeSoundEngine on each call rather than from the
                // settings store.
                return NativeSoundEngine.INSTANCE.getParamPercent(2);
        }
    }
}
