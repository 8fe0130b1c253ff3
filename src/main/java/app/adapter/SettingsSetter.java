package app.adapter;

import app.effect.SoundEffectFragment;
import app.settings.AppSettings;
import functions.Consumer;
import java.util.List;
import kotlin.Unit;
import ranges.MathUtils;

/**
 * The no-argument constructor selects the tempo setter (action 0). The SoundEffectFragment
 * constructor selects the pitch setter (action 1) and keeps no reference to the fragment.
 */
public final class SettingsSetter implements Consumer {
    public final int action;

    public SettingsSetter() {
        this.action = 0;
    }

    @Override
    public final Object accept(Object obj) {
        // Unboxing happens before the switch, so both actions need a non-null Integer.
        int intValue = (Integer) obj;
        switch (this.action) {
            case 0:
                AppSettings appSettings = AppSettings.INSTANCE;
                appSettings.getClass();
                AppSettings.playbackTempoPercent.setValue(appSettings, AppSettings.PROPERTIES[50], intValue);
                return Unit.INSTANCE;
            default:
                List<String> names = SoundEffectFragment.NAMES;
                AppSettings appSettings2 = AppSettings.INSTANCE;
                // Pitch is clamped before saving, so 300 is stored as 200.
                int clamp = MathUtils.clamp(intValue, 50, 200);
                appSettings2.getClass();
                AppSettings.playbackPitchPercent.setValue(appSettings2, AppSettings.PROPERTIES[14], clamp);
                SoundEffectFragment.unbindEngine();
                return Unit.INSTANCE;
        }
    }

    public SettingsSetter(SoundEffectFragment soundEffectFragment) {
        this.action = 1;
    }
}
