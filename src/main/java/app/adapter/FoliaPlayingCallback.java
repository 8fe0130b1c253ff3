/*
 * Two Kotlin callbacks in one class, selected by kind. Kind 0 takes the Folia render result for a
 * playing activity and updates its lyric and ready flags before reapplying its appearance. Any
 * other kind fills a LinearLayout with the wallpaper fragment's preview controls: an orientation
 * row and three sliders.
 */
package app.adapter;

import android.util.Log;
import android.widget.LinearLayout;

import app.db.DeleteHistorySongTransaction;
import me.brinobex.music.R;
import me.brinobex.music.main.playing.FoliaPlayingActivity;
import app.config.SettingsProvider;
import app.wallpaper.ActionRunner;
import app.wallpaper.FlagParamsBuilder;
import app.wallpaper.PlayerStateAction;
import app.wallpaper.StateFieldSelector;
import app.wallpaper.ThemeColorSelector;
import app.wallpaper.TrueSelector;
import app.wallpaper.WallpaperFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FoliaPlayingCallback implements Function1 {
    public final int kind;
    public final Object target;

    public FoliaPlayingCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        Object item = obj;
        Object target = this.target;
        switch (kind) {
            case 0:
                FoliaPlayingActivity foliaPlayingActivity = (FoliaPlayingActivity) target;
                boolean rendered = (Boolean) item;
                // A false result hides lyrics, logs an error and shows a short toast. This branch
                // never clears hideLyrics when the result is true.
                if (!rendered) {
                    foliaPlayingActivity.hideLyrics = true;
                    Log.e("FoliaPlayingActivity", "folia 渲染层起不来，界面只剩背景与控件");
                    com.blankj.utilcode.util.ToastUtils.showShort(R.string.playing_folia_unavailable);
                }
                // webViewReady follows the result either way, and applyAppearance runs after both
                // fields are set so it sees the new values.
                foliaPlayingActivity.webViewReady = rendered;
                foliaPlayingActivity.applyAppearance();
                return Unit.INSTANCE;
            default:
                WallpaperFragment wallpaperFragment = (WallpaperFragment) target;
                LinearLayout layout = (LinearLayout) item;
                layout.getClass();
                // The returned row is kept in orientationRow so the fragment can update it later.
                wallpaperFragment.orientationRow = WallpaperFragment.addSettingRow(wallpaperFragment, layout, R.drawable.ic_tune, "预览方向", null, null, new SettingsProvider(1, wallpaperFragment), 56);
                // Scale runs from 80 to 160 percent. Both offsets below run from -50 to 50
                // percent. Each slider also takes two objects bound to this fragment and a
                // TrueSelector.
                wallpaperFragment.addSlider(layout, "缩放", 80, 160, "%", new StateFieldSelector(wallpaperFragment), new PlayerStateAction(wallpaperFragment, 0), new TrueSelector());
                wallpaperFragment.addSlider(layout, "左右位移", -50, 50, "%", new ThemeColorSelector(wallpaperFragment), new FlagParamsBuilder(wallpaperFragment), new TrueSelector());
                wallpaperFragment.addSlider(layout, "上下位移", -50, 50, "%", new DeleteHistorySongTransaction(1, wallpaperFragment), new ActionRunner(wallpaperFragment, 0), new TrueSelector());
                return Unit.INSTANCE;
        }
    }
}
