/*
 * Writes a Boolean from a toggle into a stored setting and returns Unit, so it can serve as a
 * Kotlin one-argument callback. Kind 0 stores the lyric romanization flag. Any other kind stores
 * the step-down quality flag and, when that flag is switched on, also clears the 128k flag, so
 * this path never leaves both on.
 */
package app.adapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.settings.AppSettings;
import app.settings.SourceSwitchSettings;

public final class BooleanSettingConsumer implements Function1 {
    public final int kind;

    public BooleanSettingConsumer(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // The argument must be a non-null Boolean, because unboxing null throws.
                boolean z = ((Boolean) obj).booleanValue();
                AppSettings playingLrcRomanization = AppSettings.INSTANCE;
                AppSettings.playingLrcRomanization.write(playingLrcRomanization, AppSettings.PROPERTIES[26], z);
                return Unit.INSTANCE;
            default:
                boolean enabled = ((Boolean) obj).booleanValue();
                SourceSwitchSettings sourceSwitchSettings = SourceSwitchSettings.instance;
                SourceSwitchSettings.stepDownQualitySetting.write(sourceSwitchSettings, SourceSwitchSettings.properties[3], enabled);
                // Stepping down the quality turns the 128k option off
                if (enabled) {
                    SourceSwitchSettings.to128kSetting.write(sourceSwitchSettings, SourceSwitchSettings.properties[2], false);
                }
                return Unit.INSTANCE;
        }
    }
}
