package app.setting;

import app.settings.SourceSwitchSettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Switch consumer of "fall back to 128K": stores it and, when it is turned on, resets step-down
 * quality, since the two exclude each other.
 */
public final class ResetSettingConsumer implements Function1 {
    @Override
    public final Object invoke(Object value) {
        boolean enabled = (Boolean) value;
        SourceSwitchSettings settings = SourceSwitchSettings.INSTANCE;
        SourceSwitchSettings.to128kSetting.write(settings, SourceSwitchSettings.delegatedProperties[2], enabled);
        if (enabled) {
            SourceSwitchSettings.stepDownQualitySetting.write(settings, SourceSwitchSettings.delegatedProperties[3], false);
        }
        return Unit.INSTANCE;
    }
}
