/*
 * Zero-argument action chosen by kind. Kind 0 replaces the fragment's settings with a copy whose
 * text mode is TextMode.Follow. Any other kind flips the playingFluidBg setting on a
 * SettingsActivity and rebuilds that screen.
 */
package app.wallpaper;

import me.brinobex.music.main.SettingsActivity;
import me.brinobex.music.theme.TextMode;
import app.settings.AppSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WallpaperSettingsAction implements Function0 {
    public final int kind;
    public final Object adapter;

    public WallpaperSettingsAction(int kind, Object adapter) {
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
                // This only assigns the field, with no save or refresh, unlike
                // ToggleWallpaperOptionAction, which calls saveAndRefresh.
                wallpaperFragment.settings = WallpaperSettings.copy(wallpaperFragment.settings, false, null, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, TextMode.Follow, 0, null, 0, 0, 0, 0, false, 1044479);
                return Unit.INSTANCE;
            }
            default: {
                SettingsActivity settingsActivity = (SettingsActivity) target;
                float[] scales = SettingsActivity.BLUR_SCALES;
                AppSettings appSettings = AppSettings.INSTANCE;
                boolean enabled = !appSettings.getPlayingFluidBg2();
                AppSettings.playingFluidBg.setValue(appSettings, AppSettings.delegatedProperties[62], enabled);
                // The value is read back after the write, so the low-end warning appears only when
                // fluid background has just been turned on.
                if (appSettings.getPlayingFluidBg2()) {
                    RenderQualityManager.showLowEndWarning(settingsActivity);
                }
                settingsActivity.rebuildSettings();
                return Unit.INSTANCE;
            }
        }
    }
}
