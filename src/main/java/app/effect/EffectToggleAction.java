package app.effect;

import app.wallpaper.WallpaperFragment;
import app.wallpaper.WallpaperSettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ui.binding.SettingsRowBinding;

/**
 * Wallpaper-page row action; kind 1 (target a WallpaperFragment) flips "use on the desktop too",
 * syncs the row's switch and saves.
 */
public final class EffectToggleAction implements Function0 {
    public final int kind;
    public final Object target;

    public EffectToggleAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        WallpaperFragment fragment = (WallpaperFragment) this.target;
        WallpaperSettings current = fragment.settings;
        // Mask 0x7FFFF replaces only desktop (bit 19).
        WallpaperSettings updated = fragment.settings = WallpaperSettings.copy(current, false, null, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, null, 0, null, 0, 0, 0, 0, !current.desktop, 524287);
        SettingsRowBinding row = fragment.toggleRow;
        if (row != null) {
            row.rowSwitch.setChecked(updated.desktop);
        }
        fragment.saveAndRefresh();
        return Unit.INSTANCE;
    }
}
