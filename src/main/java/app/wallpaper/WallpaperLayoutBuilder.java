/*
 * Fills a LinearLayout with the desktop wallpaper section: a toggle row whose initial value is the
 * current settings' desktop flag, stored in the fragment's toggleRow field, and a plain row wired
 * to WallpaperActionTask kind 0.
 */
package app.wallpaper;

import android.widget.LinearLayout;
import app.effect.EffectToggleAction;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import me.brinobex.music.R;

public final class WallpaperLayoutBuilder implements Function1 {
    public final WallpaperFragment owner;

    public WallpaperLayoutBuilder(WallpaperFragment wallpaperFragment) {
        this.owner = wallpaperFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        LinearLayout linearLayout = (LinearLayout) obj;
        linearLayout.getClass();
        WallpaperFragment wallpaperFragment = this.owner;
        // The trailing 16 here and 56 below go unchanged to addSettingRow; the first row also gets
        // a subtitle and a checked value, while the second gets nulls for both.
        wallpaperFragment.toggleRow = WallpaperFragment.addSettingRow(wallpaperFragment, linearLayout, R.drawable.ic_wallpaper, "\u684c\u9762\u4e5f\u7528\u8fd9\u5f20", "\u4fdd\u5b58\u540e\u5230\u684c\u9762\u957f\u6309\u300c\u58c1\u7eb8\u300d\uff0c\u52a8\u6001\u58c1\u7eb8\u91cc\u9009\u6052\u5927\u97f3\u4e50\u58c1\u7eb8", wallpaperFragment.settings.desktop, new EffectToggleAction(1, wallpaperFragment), 16);
        WallpaperFragment.addSettingRow(wallpaperFragment, linearLayout, R.drawable.ic_menu_settings, "\u53bb\u7cfb\u7edf\u8bbe\u7f6e\u5e94\u7528", null, null, new WallpaperActionTask(0, wallpaperFragment), 56);
        return Unit.INSTANCE;
    }
}
