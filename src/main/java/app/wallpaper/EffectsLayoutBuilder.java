/*
 * Fills a LinearLayout with the effects section of the wallpaper screen: one setting row backed by
 * a ThemeEffectsProvider, followed by four sliders. The row returned by addSettingRow is stored in
 * the fragment's sourceRow field. Each slider gets a label, a range, a unit suffix and three
 * callbacks that are handed unchanged to addSlider.
 */
package app.wallpaper;

import android.widget.LinearLayout;
import app.adapter.LikeSongAdapter;
import app.adapter.LikeSongCountAdapter;
import app.adapter.ObjectPredicateCheck;
import app.effect.EffectParamAction;
import app.adapter.ObjectPredicateCheck;
import app.effect.PlaylistLoader;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import me.brinobex.music.R;

public final class EffectsLayoutBuilder implements Function1 {
    public final WallpaperFragment owner;

    public EffectsLayoutBuilder(WallpaperFragment wallpaperFragment) {
        this.owner = wallpaperFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        LinearLayout linearLayout = (LinearLayout) obj;
        linearLayout.getClass();
        WallpaperFragment wallpaperFragment = this.owner;
        wallpaperFragment.sourceRow = WallpaperFragment.addSettingRow(wallpaperFragment, linearLayout, R.drawable.ic_glass_liquid, "\u52a8\u6548", null, null, new ThemeEffectsProvider(wallpaperFragment), 56);
        // Ranges and suffixes differ per slider: the first two run from 0 to 100 and show a
        // percent sign, the third runs from 0 to 40 and the fourth from 0 to 100, both with no
        // suffix.
        wallpaperFragment.addSlider(linearLayout, "\u89c6\u5dee\u5f3a\u5ea6", 0, 100, "%", new PlaylistLoader(2), new DepthCopier(), new EffectParamAction(1));
        wallpaperFragment.addSlider(linearLayout, "\u5206\u5c42\u9ad8\u5ea6", 0, 100, "%", new WallpaperSelector(0), new HorizonCopier(), new ObjectPredicateCheck(1));
        wallpaperFragment.addSlider(linearLayout, "\u8fdc\u666f\u865a\u5316", 0, 40, "", new FarBlurGetter(), new SettingsStateUpdater(), new ObjectPredicateCheck(1));
        wallpaperFragment.addSlider(linearLayout, "\u54cd\u5e94\u5e73\u6ed1", 0, 100, "", new LikeSongAdapter(2), new SmoothCopier(), new LikeSongCountAdapter(2));
        return Unit.INSTANCE;
    }
}
