/*
 * Click handler for saving wallpaper settings: it refuses with a warning toast when the wallpaper
 * is enabled but has no path, and otherwise cancels any pending preview, saves, and confirms with
 * a toast.
 */
package app.wallpaper;

import android.view.View;
import com.blankj.utilcode.util.ToastUtils;

public final class SaveClickListener implements View.OnClickListener {
    public final WallpaperFragment this$0;

    public SaveClickListener(WallpaperFragment wallpaperFragment) {
        this.this$0 = wallpaperFragment;
    }

    @Override
    public final void onClick(View view) {
        WallpaperFragment wallpaperFragment = this.this$0;
        WallpaperSettings settings = wallpaperFragment.settings;
        // Saving goes ahead when the wallpaper is switched off or when a path is set; only the
        // combination of enabled with an empty path falls through to the warning.
        if (!settings.enabled || settings.path.length() != 0) {
            // Removing the queued preview first keeps a delayed preview refresh from running after
            // the save.
            wallpaperFragment.handler.removeCallbacks(wallpaperFragment.pendingPreview);
            wallpaperFragment.saveSettings();
            ToastUtils.showShort("\u5df2\u4fdd\u5b58\u5e76\u5e94\u7528");
            return;
        }
        ToastUtils.showShort("\u5148\u9009\u4e00\u5f20\u58c1\u7eb8");
    }
}
