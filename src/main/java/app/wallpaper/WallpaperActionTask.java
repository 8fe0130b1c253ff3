/*
 * Zero-argument action whose behaviour is chosen by kind, with adapter cast to the type that kind
 * expects, so the two must match. Kind 0 saves the fragment's wallpaper settings and opens the
 * system live-wallpaper chooser for PonyWallpaperService. Kind 1 returns the "remote_prefs" shared
 * preferences of the checker's activity. Any other kind flips the glassLiquid setting on a
 * SettingsActivity and rebuilds that screen.
 */
package app.wallpaper;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;

import me.brinobex.music.main.SettingsActivity;
import me.brinobex.music.theme.PonyWallpaperService;
import me.brinobex.music.theme.ThemeStore;
import app.update.AnnouncementChecker;
import app.settings.AppSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.MutableStateFlow;
import com.blankj.utilcode.util.ToastUtils;

public final class WallpaperActionTask implements Function0 {
    public final int kind;
    public final Object adapter;

    public WallpaperActionTask(int kind, Object adapter) {
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object target = this.adapter;
        switch (kind) {
            case 0: {
                WallpaperFragment wallpaperFragment = (WallpaperFragment) target;
                // Without a chosen wallpaper file, it only shows a toast asking the user to pick
                // one first.
                if (wallpaperFragment.settings.path.length() == 0) {
                    ToastUtils.showShort("先选一张壁纸");
                } else {
                    MutableStateFlow settingsHolder = ThemeStore.settingsHolder;
                    // Settings are written to ThemeStore before the chooser opens.
                    ThemeStore.saveSettings(wallpaperFragment.settings);
                    Intent intent = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER").putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(wallpaperFragment.requireContext(), PonyWallpaperService.class));
                    // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK.
                    intent.addFlags(268435456);
                    try {
                        wallpaperFragment.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // Devices without a live-wallpaper chooser get a toast suggesting a long
                        // press on the home screen's wallpaper option instead.
                        ToastUtils.showShort("这台机器没有动态壁纸设置页，去桌面长按「壁纸」试试");
                    }
                }
                return Unit.INSTANCE;
            }
            case 1:
                // Mode 0 is Context.MODE_PRIVATE.
                return ((AnnouncementChecker) target).getActivity().getSharedPreferences("remote_prefs", 0);
            default: {
                SettingsActivity settingsActivity = (SettingsActivity) target;
                float[] scales = SettingsActivity.BLUR_SCALES;
                AppSettings appSettings = AppSettings.INSTANCE;
                boolean enabled = !appSettings.getGlassLiquid2();
                AppSettings.glassLiquid.setValue(appSettings, AppSettings.delegatedProperties[60], enabled);
                // The value is read back after the write, so the low-end warning appears only when
                // the setting has just been turned on.
                if (appSettings.getGlassLiquid2()) {
                    RenderQualityManager.showLowEndWarning(settingsActivity);
                }
                // Rebuilds in both directions of the toggle.
                settingsActivity.rebuildSettings();
                return Unit.INSTANCE;
            }
        }
    }
}
