/*
 * A single Function1 that acts according to mode. Mode 0 writes a Boolean to
 * playingFoliaShowSubtitle through write with PROPERTIES[46]. Any other mode passes an Integer to
 * NativeSoundEngine as the percentage for parameter 1. Both paths return Unit, and a wrong
 * argument type throws ClassCastException.
 */
package app.adapter;

import kotlin.Unit;

import java.util.List;

import app.effect.EqualizerFragment;
import kotlin.jvm.functions.Function1;
import app.settings.AppSettings;
import me.brinobex.music.service.effect.NativeSoundEngine;

public final class SoundEngineSetter implements Function1 {
    public final int mode;

    public SoundEngineSetter(int i) {
        this.mode = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0: {
                boolean booleanValue = ((Boolean) obj).booleanValue();
                AppSettings appSettings = AppSettings.INSTANCE;
                AppSettings.playingFoliaShowSubtitle.write(appSettings, AppSettings.PROPERTIES[46], booleanValue);
                return Unit.INSTANCE;
            }
            default: {
                int intValue = ((Integer) obj).intValue();
                List<String> list = EqualizerFragment.engineNames;
                // The Integer is passed through unchanged, with no range check at this point.
                NativeSoundEngine.INSTANCE.setParamPercent(1, intValue);
                return Unit.INSTANCE;
            }
        }
    }
}
