/*
 * Scroll listener for the settings screen that ignores the scroll coordinates and calls
 * refreshCards on every scroll change, so the refresh runs as often as the view reports movement.
 */
package app.action;

import android.view.View;

import me.brinobex.music.main.SettingsActivity;

/**
 * 设置页面的滚动监听 (实现 View.OnScrollChangeListener 接口)
 * 滚动时刷新设置卡片
 *
 * @param settingsActivity 关联的设置页面 Activity
 */
public final class SettingsScrollListener implements View.OnScrollChangeListener {
    public final SettingsActivity settingsActivity;

    public SettingsScrollListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public final void onScrollChange(View view, int i, int i1, int i2, int i3) {
        // All four offsets are unused; any scroll change, even of one pixel, triggers a full card
        // refresh.
        this.settingsActivity.refreshCards();
    }
}
