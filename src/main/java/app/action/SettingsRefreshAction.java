/*
 * No-argument callback that rebuilds the settings cards of its activity; SettingsShowDialogAction
 * hands it to the effect dialog as the refresh step.
 */
package app.action;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import me.brinobex.music.main.SettingsActivity;

/**
 * 设置页面的刷新回调
 * 重建设置页面的卡片
 *
 * @param activity 关联的设置页面 Activity
 */
public final class SettingsRefreshAction implements Function0 {
    public final SettingsActivity activity;

    public SettingsRefreshAction(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // The rebuild is the only effect; the Unit return just satisfies Function0.
        this.activity.rebuildSettings();
        return Unit.INSTANCE;
    }
}
