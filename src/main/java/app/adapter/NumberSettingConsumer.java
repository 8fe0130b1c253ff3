/*
 * Applies a value from a UI control, chosen by kind. Kind 0 stores the folia latent beat flag from
 * a Boolean. Any other kind passes an Integer percentage to the native sound engine as parameter
 * 2.
 */
package app.adapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.List;

import app.effect.EqualizerFragment;
import app.settings.AppSettings;
import me.brinobex.music.service.effect.NativeSoundEngine;

public final class NumberSettingConsumer implements Function1 {
    public final int kind;

    public NumberSettingConsumer(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                boolean z = ((Boolean) obj).booleanValue();
                AppSettings playingFoliaLatentBeat = AppSettings.INSTANCE;
                AppSettings.playingFoliaLatentBeat.write(playingFoliaLatentBeat, AppSettings.PROPERTIES[55], z);
                return Unit.INSTANCE;
            default:
                // Unboxing needs a non-null Integer, and the value goes to the engine without any
                // clamping here.
                int ratio = (Integer) obj;
                List<String> list = EqualizerFragment.engineNames;
                NativeSoundEngine.INSTANCE.setParamPercent(2, ratio);
                return Unit.INSTANCE;
        }
    }
}
