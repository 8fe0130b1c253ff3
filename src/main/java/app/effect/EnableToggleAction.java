/*
 * Toggles the sound effect on or off. It inverts the engine's current enabled state, stores the
 * result in the app settings, updates the engine's bypass when the library is loaded, and
 * refreshes the fragment.
 */
package app.effect;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.List;

import app.settings.AppSettings;
import me.brinobex.music.service.effect.NativeSoundEngine;

public final class EnableToggleAction implements Function0 {
    public final EqualizerFragment owner;

    public EnableToggleAction(EqualizerFragment equalizerFragment) {
        this.owner = equalizerFragment;
    }

    @Override
    public final Object invoke() {
        EqualizerFragment equalizerFragment = this.owner;
        List<String> list = EqualizerFragment.engineNames;
        NativeSoundEngine nativeSoundEngine = NativeSoundEngine.INSTANCE;
        nativeSoundEngine.getClass();
        // The new value is the opposite of what the engine reports right now, so each invocation
        // flips the setting.
        boolean enabled = !NativeSoundEngine.isEnabled();
        AppSettings appSettings = AppSettings.INSTANCE;
        appSettings.getClass();
        // Written through the soundEffectEnabled property delegate, using entry 10 of the settings
        // property table as its descriptor.
        AppSettings.soundEffectEnabled.write(appSettings, AppSettings.PROPERTIES[10], enabled);
        // Without the native library there is no bypass to update. The setting is still saved and
        // the UI is still refreshed.
        if (NativeSoundEngine.loaded) {
            nativeSoundEngine.updateBypass();
        }
        equalizerFragment.refreshState();
        return Unit.INSTANCE;
    }
}
