package app.adapter;

import app.settings.AppSettings;
import app.settings.SourceSwitchSettings;

/**
 * Kind 0 stores the lyric defocus blur flag; any other kind stores the cross-platform switch flag.
 * Both expect a Boolean argument.
 */
public final class SettingToggleConsumer implements vb.l_2 {
    public final int kind;

    public SettingToggleConsumer(int i) {
        this.kind = i;
    }

    @Override
    public final Object b(Object obj) {
        switch (this.kind) {
            case 0:
                boolean z = ((Boolean) obj).booleanValue();
                AppSettings playingLrcDefocusBlur = AppSettings.INSTANCE;
                AppSettings.playingLrcDefocusBlur.write(playingLrcDefocusBlur, AppSettings.PROPERTIES[27], z);
                return hb.t_2.a;
            default:
                boolean enabled = ((Boolean) obj).booleanValue();
                SourceSwitchSettings sourceSwitchSettings = SourceSwitchSettings.instance;
                SourceSwitchSettings.crossPlatformSetting.write(sourceSwitchSettings, SourceSwitchSettings.properties[5], enabled);
                return hb.t_2.a;
        }
    }
}
