package app.adapter;

import java.util.List;

import app.effect.SoundEffectFragment;
import app.functional.Consumer;
import app.settings.AppSettings;
import me.brinobex.music.service.effect.NativeSoundEngine;

/**
 * Mode 0 stores the Folia subtitle toggle. Other modes set engine parameter 1 as a percent.
 */
public final class SoundEngineSetter implements Consumer {
    public final int mode;

    public SoundEngineSetter(int i) {
        this.mode = i;
    }

    @Override // app.functional.Consumer
    public final Object accept(Object obj) {
        switch (this.mode) {
            case 0: {
                boolean booleanValue = ((Boolean) obj).booleanValue();
                AppSettings appSettings = AppSettings.INSTANCE;
                // SettingGetterC2 reads this value through the same properties[46].
                AppSettings.playingFoliaShowSubtitle.setValue(appSettings, AppSettings.properties[46], booleanValue);
                return hb.t_2.a;
            }
            default: {
                int intValue = ((Integer) obj).intValue();
                List<String> list = SoundEffectFragment.engineNames;
                // The Integer is forwarded unchanged; no range check happens here.
                NativeSoundEngine.INSTANCE.setParamPercent(1, intValue);
                return hb.t_2.a;
            }
        }
    }
}
