/*
 * Applies a chosen quality tier to the app settings and to wallpaper rendering, and warns once per
 * process on devices judged too weak for the rich tier. applyRenderMode writes the effect
 * settings, saves the wallpaper settings, refreshes every wallpaper and then reapplies to the
 * given activity. showLowEndWarning relies on isLowEndDevice and on the static warningShown flag.
 */
package app.wallpaper;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import dialog.DialogHelper;
import me.brinobex.music.theme.ThemeStore;
import app.settings.AppSettings;

public final class RenderQualityManager {
    /**
     * Static, so it resets only when the process restarts. It is set before the dialog is shown,
     * so a later call never opens a second one.
     */
    public static boolean warningShown;

    public static void applyRenderMode(Activity activity, QualitySheet mode) {
        AppSettings settings = AppSettings.INSTANCE;
        AppSettings.effectProfileVersionDelegate.setValue(settings, AppSettings.delegatedProperties[64], 2);
        // The tier is stored by ordinal, so reordering the QualitySheet constants changes what the
        // stored values mean.
        AppSettings.effectTierDelegate.setValue(settings, AppSettings.delegatedProperties[63], mode.ordinal());
        boolean isRich = mode == QualitySheet.Rich;
        AppSettings.glassFrostedDelegate.setValue(settings, AppSettings.delegatedProperties[58], isRich);
        AppSettings.glassLiquidDelegate.setValue(settings, AppSettings.delegatedProperties[60], isRich);
        // Mask 1048574 clears only bit 0x1, so the stored settings keep every field except the
        // first boolean, which becomes isRich.
        ThemeStore.saveSettings(WallpaperSettings.copy(ThemeStore.getSettings(), isRich, null, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, null, 0, null, 0, 0, 0, 0, false, 1048574));
        WallpaperManager.refreshAll();
        // With a null activity the settings are still saved and refreshed; only the per-activity
        // apply is skipped.
        if (activity != null) WallpaperManager.applyToActivity(activity);
    }

    /** Rich only on Android 12+ devices that are not low-RAM and have at least 256 MB heap. */
    public static boolean isLowEndDevice(Activity activity) {
        QualitySheet tier = QualitySheet.Smooth;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            // A null service, or one that is not an ActivityManager, leaves the tier at Smooth, so
            // the device counts as low-end.
            Object service = activity.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager am = (service instanceof ActivityManager) ? (ActivityManager) service : null;
            // The 256 MB threshold is 268435456 bytes and is compared with the heap limit that
            // maxMemory reports.
            if (am != null && !am.isLowRamDevice() && Runtime.getRuntime().maxMemory() >= 256L * 1024L * 1024L) {
                tier = QualitySheet.Rich;
            }
        }
        return tier == QualitySheet.Smooth;
    }

    /**
     * On a capable device the flag stays false, so every call queries the device again.
     */
    public static void showLowEndWarning(Activity activity) {
        if (warningShown) return;
        if (isLowEndDevice(activity)) {
            warningShown = true;
            DialogHelper.showInfoDialog(activity, "这台机器可能带不动",
                "这类效果要每帧抓整屏画面再模糊，配置偏低的机型开了容易卡顿、翻页变慢，个别机型还会点不动界面。"
                + "真觉得卡就回到这里把它关掉，也可以到「功能设置 → 材质」一项一项试。");
        }
    }
}
