package app.adapter;

import app.settings.AppSettings;

public final class BooleanSettingGetter implements vb.a_2 {
    @Override
    public final Object a() {
        AppSettings appSettings = AppSettings.INSTANCE;
        // BooleanSettingSetterB writes this value; both use properties[28], so keep them in step.
        return AppSettings.playingLrcWordLift.getValue(appSettings, AppSettings.properties[28]);
    }
}
