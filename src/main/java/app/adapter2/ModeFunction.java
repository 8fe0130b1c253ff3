/*
 * One Function1 whose behaviour is picked by mode: mode 0 maps a PluginSheet to its built
 * subtitle, and any other mode takes a Boolean, stores it in SourceSwitchSettings and returns
 * Unit.
 */
package app.adapter2;

import app.plugin.PluginSheet;

import app.settings.SourceSwitchSettings;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class ModeFunction implements Function1 {
    public final int mode;

    public ModeFunction(int i) {
        this.mode = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object it) {
        switch (this.mode) {
            case 0:
                // Default subtitle of a recommended sheet
                return ((PluginSheet) it).buildSubtitle();
            default:
                // A null or non-Boolean argument throws here.
                boolean booleanValue = ((Boolean) it).booleanValue();
                SourceSwitchSettings sourceSwitchSettings = SourceSwitchSettings.INSTANCE;
                SourceSwitchSettings.notifyQualitySetting.setValue(sourceSwitchSettings, SourceSwitchSettings.delegatedProperties[7], booleanValue);
                return Unit.INSTANCE;
        }
    }
}
