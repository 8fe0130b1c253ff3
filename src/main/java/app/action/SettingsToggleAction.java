/*
 * Sets playerScreenFolia to false unconditionally and rebuilds the settings screen; it only ever
 * turns the option off.
 */
package app.action;

import app.settings.AppSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import me.brinobex.music.main.SettingsActivity;

/**
 * 将对应开关设为关闭，然后重建设置卡片页面以刷新状态
 *
 * @param activity 关联的设置页面 Activity
 */
public final class SettingsToggleAction implements Function0 {
    public final SettingsActivity activity;

    public SettingsToggleAction(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        AppSettings settings = AppSettings.INSTANCE;
        // Index 31 of delegatedProperties is paired with playerScreenFolia; the rebuild that
        // follows makes the rows read the new false value.
        AppSettings.playerScreenFolia.setValue(settings, AppSettings.delegatedProperties[31], false);
        this.activity.rebuildSettings();
        return Unit.INSTANCE;
    }
}
