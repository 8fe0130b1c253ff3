/*
 * Click action that flips the enabled flag of the host fragment's wallpaper settings, syncs the
 * enable switch, then saves and refreshes.
 */
package app.wallpaper;

import ui.binding.SettingsRowBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import com.blankj.utilcode.util.ToastUtils;

public final class ToggleWallpaperOptionAction implements Function0 {
    public final WallpaperFragment host;

    public ToggleWallpaperOptionAction(WallpaperFragment host) {
        this.host = host;
    }

    @Override
    public final Object invoke() {
        WallpaperFragment wallpaperFragment = this.host;
        // With no wallpaper file chosen, it shows a toast asking the user to pick a wallpaper
        // first and changes nothing.
        if (wallpaperFragment.settings.path.length() == 0) {
            ToastUtils.showShort("先选一张壁纸");
            return Unit.INSTANCE;
        }
        WallpaperSettings current = wallpaperFragment.settings;
        // The inverted copy is stored on the fragment before the switch sync and saveAndRefresh,
        // so both see the new value.
        WallpaperSettings updated = wallpaperFragment.settings = WallpaperSettings.copy(current, !current.enabled, null, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, null, 0, null, 0, 0, 0, 0, false, 1048574);
        SettingsRowBinding settingsRowBinding = wallpaperFragment.enableRow;
        // The row binding can be null when the row has not been built; the settings are still
        // saved.
        if (settingsRowBinding != null) {
            settingsRowBinding.rowSwitch.setChecked(updated.enabled);
        }
        wallpaperFragment.saveAndRefresh();
        return Unit.INSTANCE;
    }
}
