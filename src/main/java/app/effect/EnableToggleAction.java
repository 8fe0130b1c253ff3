package app.effect;

import java.util.List;

import app.settings.AppSettings;
import me.brinobex.music.service.effect.NativeSoundEngine;

public final class EnableToggleAction implements vb.a_2 {
    public final EqualizerFragment owner;

    public EnableToggleAction(EqualizerFragment equalizerFragment) {
        this.owner = equalizerFragment;
    }

    @Override
    public final Object a() {
        EqualizerFragment equalizerFragment = this.owner;
        List<String> list = EqualizerFragment.engineNames;
        NativeSoundEngine nativeSoundEngine = NativeSoundEngine.INSTANCE;
        nativeSoundEngine.getClass();
        // The new state inverts what the engine currently reports, not the stored setting.
        boolean enabled = !NativeSoundEngine.isEqEnabled();
        AppSettings appSettings = AppSettings.INSTANCE;
        appSettings.getClass();
        AppSettings.soundEffectEnabled.b(appSettings, AppSettings.PROPERTIES[10], enabled);
        // The setting is saved even when the native library is missing. The bypass is updated only
        // when the library loaded.
        if (NativeSoundEngine.loaded) {
            nativeSoundEngine.updateBypass();
        }
        equalizerFragment.refreshState();
        return hb.t_2.a;
    }
}
