/*
 * Function1 that writes an integer playback setting. Action 0 stores the speed percent unchanged.
 * Action 1 clamps and stores the pitch percent, then calls EqualizerFragment.unbindEngine.
 * SupplierFactory reads both values back.
 */
package app.adapter;

import app.effect.EqualizerFragment;
import app.settings.AppSettings;
import kotlin.jvm.functions.Function1;
import java.util.List;
import kotlin.Unit;
import kotlin.ranges.RangesKt;

/**
 * The no-argument constructor selects the tempo setter (action 0). The EqualizerFragment
 * constructor selects the pitch setter (action 1) and keeps no reference to the fragment.
 */
public final class SettingsSetter implements Function1 {
    /**
     * Fixed by the constructor used: 0 for speed and 1 for pitch, as the class comment describes.
     */
    public final int action;

    public SettingsSetter() {
        this.action = 0;
    }

    @Override
    public final Object invoke(Object obj) {
        int intValue = (Integer) obj;
        switch (this.action) {
            case 0:
                AppSettings appSettings = AppSettings.INSTANCE;
                appSettings.getClass();
                // Speed is written as received, with no clamping.
                AppSettings.playbackSpeedPercent.write(appSettings, AppSettings.PROPERTIES[15], intValue);
                return Unit.INSTANCE;
            default:
                List<String> names = EqualizerFragment.engineNames;
                AppSettings appSettings2 = AppSettings.INSTANCE;
                // Pitch is kept within 50 to 200. For example, 30 is stored as 50, 250 as 200, and
                // 120 stays 120.
                int clamp = RangesKt.coerceIn(intValue, 50, 200);
                appSettings2.getClass();
                AppSettings.playbackPitchPercent.write(appSettings2, AppSettings.PROPERTIES[14], clamp);
                // unbindEngine is called only after the clamped pitch has been stored.
                EqualizerFragment.unbindEngine();
                return Unit.INSTANCE;
        }
    }

    public SettingsSetter(EqualizerFragment soundEffectFragment) {
        this.action = 1;
    }
}
