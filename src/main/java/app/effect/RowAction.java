package app.effect;

import app.action.SettingStringSetter;
import app.settings.AppSettings;
import app.wallpaper.WallpaperFragment;
import app.wallpaper.WallpaperSettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import me.brinobex.music.R;
import me.brinobex.music.main.SettingsActivity;
import me.brinobex.music.theme.TextMode;

/**
 * Row actions by kind: 1 (a WallpaperFragment) sets dark text over the wallpaper in the edited
 * settings; 2 (a SettingsActivity) opens the download quality choice.
 */
public final class RowAction implements Function0 {
    public final int kind;
    public final Object target;

    public RowAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 1: {
                WallpaperFragment fragment = (WallpaperFragment) this.target;
                // Mask 0xFEFFF replaces only textMode (bit 12); nothing is saved here.
                fragment.settings = WallpaperSettings.copy(fragment.settings, false, null, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, TextMode.Dark, 0, null, 0, 0, 0, 0, false, 1044479);
                return Unit.INSTANCE;
            }
            default: {
                SettingsActivity activity = (SettingsActivity) this.target;
                activity.showChoiceDialog(R.array.sound_quality_entries, R.array.sound_quality_entry_values,
                        AppSettings.INSTANCE.getDownloadSoundQuality2(), "下载音质", new SettingStringSetter(activity));
                return Unit.INSTANCE;
            }
        }
    }
}
