/*
 * Stores a switch's new value as the source-switch "enabled" setting through its first delegated
 * property; invoke writes that same setting whatever kind holds.
 */
package app.setting;

import app.settings.SourceSwitchSettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Switch consumer of the source-switch page; kind 1 stores "smart source switching" (enabled). */
public final class IndexedSettingConsumer implements Function1 {
    public final int kind;

    public IndexedSettingConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        SourceSwitchSettings settings = SourceSwitchSettings.INSTANCE;
        // The cast expects a Boolean, so any other argument throws ClassCastException before
        // anything is written.
        SourceSwitchSettings.enabledSetting.write(settings, SourceSwitchSettings.delegatedProperties[0], (Boolean) value);
        return Unit.INSTANCE;
    }
}
