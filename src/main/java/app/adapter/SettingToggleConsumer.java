/*
 * Writes a Boolean from a toggle into one stored setting, chosen by kind. Kind 0 stores the lyric
 * defocus blur flag, and any other kind stores the cross-platform source switch flag. Unlike the
 * step-down quality case in BooleanSettingConsumer, no other setting changes.
 */
package app.adapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.settings.AppSettings;
import app.settings.SourceSwitchSettings;

public final class SettingToggleConsumer implements Function1 {
    public final int kind;

    public SettingToggleConsumer(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                boolean z = ((Boolean) obj).booleanValue();
                AppSettings playingLrcDefocusBlur = AppSettings.INSTANCE;
                AppSettings.playingLrcDefocusBlur.write(playingLrcDefocusBlur, AppSettings.PROPERTIES[27], z);
                return Unit.INSTANCE;
            default:
                boolean enabled = ((Boolean) obj).booleanValue();
                SourceSwitchSettings sourceSwitchSettings = SourceSwitchSettings.instance;
                SourceSwitchSettings.crossPlatformSetting.write(sourceSwitchSettings, SourceSwitchSettings.properties[5], enabled);
                return Unit.INSTANCE;
        }
    }
}
