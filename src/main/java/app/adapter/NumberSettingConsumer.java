package app.adapter;

import java.util.List;

import app.effect.SoundEffectFragment;
import app.settings.AppSettings;
import me.brinobex.music.service.effect.NativeSoundEngine;

/**
 * Kind 0 stores the latent beat flag. Any other kind expects an Integer and passes it to engine
 * parameter 2 through setParamPercent.
 */
public final class NumberSettingConsumer implements vb.l_2 {
    public final int kind;

    public NumberSettingConsumer(int i) {
        this.kind = i;
    }

    @Override
    public final Object b(Object obj) {
        switch (this.kind) {
            case 0:
                boolean z = ((Boolean) obj).booleanValue();
                AppSettings playingFoliaLatentBeat = AppSettings.INSTANCE;
                AppSettings.playingFoliaLatentBeat.write(playingFoliaLatentBeat, AppSettings.PROPERTIES[55], z);
                return hb.t_2.a;
            default:
                int ratio = (Integer) obj;
                List<String> list = SoundEffectFragment.engineNames;
                NativeSoundEngine.INSTANCE.setParamPercent(2, ratio);
                return hb.t_2.a;
        }
    }
}
