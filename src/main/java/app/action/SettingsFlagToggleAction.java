/*
 * Flips the glassFrosted setting and warns through RenderQualityManager when the new value is on.
 * It then rebuilds the settings screen so the rows show the new state.
 */
package app.action;

import app.settings.AppSettings;
import app.wallpaper.RenderQualityManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import me.brinobex.music.main.SettingsActivity;

/**
 * 磨砂玻璃开关切换的回调
 * 开启后通过 RenderQualityManager 提示低端设备
 *
 * @param settingsActivity 关联的设置页面 Activity
 */
public final class SettingsFlagToggleAction implements Function0 {

    public final SettingsActivity settingsActivity;

    public SettingsFlagToggleAction(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public final Object invoke() {
        // toggle
        AppSettings settings = AppSettings.INSTANCE;
        boolean enabled = !settings.getGlassFrosted2();
        // Index 58 of delegatedProperties is the property paired with glassFrosted; the setter
        // stores the inverted value.
        AppSettings.glassFrosted.setValue(settings, AppSettings.delegatedProperties[58], enabled);

        // 开启后提示低端设备
        if (settings.getGlassFrosted2()) {
            // The check rereads the setting after the write, so the warning appears only when
            // frosting was just turned on (false → true), never when it is turned off.
            RenderQualityManager.showLowEndWarning(this.settingsActivity);
        }
        // 更新设置
        this.settingsActivity.rebuildSettings();
        return Unit.INSTANCE;
    }
}
