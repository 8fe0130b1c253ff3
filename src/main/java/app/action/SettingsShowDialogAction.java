/*
 * Opens the effect dialog for the settings activity through EffectDialogLauncher and hands it a
 * SettingsRefreshAction, so the settings cards can be rebuilt through that callback.
 */
package app.action;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import me.brinobex.music.main.SettingsActivity;

/**
 * 显示效果对话框的触发回调
 * 对话框结束后通过 SettingsRefreshAction 重建设置页
 *
 * @param settingsActivity 关联的设置页面 Activity
 */
public final class SettingsShowDialogAction implements Function0 {
    public final SettingsActivity settingsActivity;

    public SettingsShowDialogAction(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public final Object invoke() {
        // A new refresh action, bound to the same activity, is created on each invocation.
        EffectDialogLauncher.showEffectDialog(this.settingsActivity, new SettingsRefreshAction(this.settingsActivity));
        return Unit.INSTANCE;
    }
}
