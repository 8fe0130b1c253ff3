/*
 * One Function1 serves two separate jobs, chosen by type. Type 0 treats target as a
 * PluginSearchFragment and maps a media id to the index of the matching song in its search
 * results. Any other type treats target as the SettingsActivity and appends the appearance rows to
 * the given layout. The rows read AppSettings at build time, so they show the values current at
 * the moment of the call.
 */
package app.settings2;

import app.effect.EffectSettingsAction;
import app.settings.AppSettings;

import android.widget.LinearLayout;

import app.action.GlassEffectSetupAction;
import app.action.SettingsFlagToggleAction;
import app.action.SettingsShowDialogAction;

import app.plugin.PluginMedia;
import app.plugin.PluginSong;
import app.plugin.PluginSourceOption;

import app.wallpaper.QualitySheet;
import app.wallpaper.ThemeOrSettingsAction;
import app.wallpaper.WallpaperActionTask;
import app.wallpaper.WallpaperSettingsAction;

import kotlin.ranges.RangesKt;

import kotlin.Unit;

import java.util.List;

import me.brinobex.music.R;
import me.brinobex.music.main.SettingsActivity;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsItemsBuilder implements Function1 {
    /**
     * Selects the branch in invoke. target must be the object type that branch casts to, or the
     * cast throws ClassCastException.
     */
    public final int type;
    public final Object target;

    public SettingsItemsBuilder(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (type) {
            case 0: { // position of the song whose playable key matches, or -1
                String mediaKey = (String) arg;
                PluginSourceOption option = ((PluginSearchFragment)target).findSelectedOption();
                // Without a selected source no playable ids can be built, so the lookup reports
                // -1, the same as when nothing matches.
                if (option == null) {
                    return -1;
                }
                List<?> songs = ((PluginSearchFragment)target).searchResult.songs;
                for (int i = 0; i < songs.size(); i++) {
                    PluginSong event = (PluginSong) songs.get(i);
                    // Rebuilds each song's playable with the selected plugin id and compares its
                    // media id; the first match wins. For example, matching the third song returns
                    // 2, and an empty list returns -1.
                    if (Intrinsics.areEqual(PluginMedia.INSTANCE.buildPlayable(option.pluginId, event).mediaId, mediaKey)) {
                        return i;
                    }
                }
                return -1;
            }
            default: { // appearance rows of the settings screen
                SettingsActivity activity = (SettingsActivity) target;
                LinearLayout layout = (LinearLayout) arg;
                float[] blurRadii = SettingsActivity.BLUR_RADII;
                AppSettings settings = AppSettings.INSTANCE;
                // Reads the stored UI effect mode through its property delegate on AppSettings.
                int effectMode = AppSettings.uiEffectMode.getValue(settings, AppSettings.PROPERTIES[63]);
                QualitySheet rich = QualitySheet.Rich;
                SettingsActivity.addSettingItem(activity, layout, R.drawable.ic_palette,
                        "界面效果",
                        "一键在流畅与完整效果之间切换",
                        (effectMode == 1 ? rich : QualitySheet.Smooth) == rich ? "完整视觉效果"
                        : "流畅优先", null, new SettingsShowDialogAction(activity), 32);
                SettingsActivity.addSettingItem(activity, layout, R.drawable.ic_glass_frosted,
                        "毛玻璃材质",
                        "卡片呈半透明磨砂质感，关闭时回退纯色",
                        null, settings.isFrostedGlassEnabled(), new SettingsFlagToggleAction(activity), 16);
                // The blur-strength row is added only while frosted glass is on, so with it off
                // the row is absent from the layout.
                if (settings.isFrostedGlassEnabled()) {
                    List<String> labels = SettingsActivity.FROSTED_GLASS_LEVELS;
                    int level = settings.getFrostedGlassLevel();
                    // coerceIn clamps the stored level to a valid label index, so an out-of-range
                    // setting cannot throw. For example, level 7 with four labels shows index 3,
                    // and −1 shows index 0.
                    SettingsActivity.addSettingItem(activity, layout, R.drawable.ic_tune,
                            "毛玻璃效果",
                            "调整毛玻璃模糊强度",
                            labels.get(RangesKt.coerceIn(level, 0, labels.size() - 1)), null, new EffectSettingsAction(4, activity), 32);
                }
                SettingsActivity.addSettingItem(activity, layout, R.drawable.ic_glass_liquid,
                        "液态玻璃",
                        "底栏、迷你播放条与搜索框边缘呈透镜折射，滚动时最明显",
                        null, settings.isLiquidGlassEnabled(), new WallpaperActionTask(2, activity), 16);
                // Applies the same gating as frosted glass: the liquid glass strength row exists
                // only while liquid glass is enabled.
                if (settings.isLiquidGlassEnabled()) {
                    List<String> labels = SettingsActivity.LIQUID_GLASS_LEVELS;
                    int level = settings.getLiquidGlassLevel();
                    List<String> frostedLabels = SettingsActivity.FROSTED_GLASS_LEVELS;
                    // The label comes from LIQUID_GLASS_LEVELS, with the stored level clamped into
                    // that list's range the same way.
                    SettingsActivity.addSettingItem(activity, layout, R.drawable.ic_tune,
                            "液态玻璃效果",
                            "调整玻璃透亮与磨砂程度",
                            labels.get(RangesKt.coerceIn(level, 0, labels.size() - 1)), null, new GlassEffectSetupAction(activity), 32);
                }
                SettingsActivity.addSettingItem(activity, layout, R.drawable.ic_play_circle,
                        "播放页流动背景",
                        "播放页背景跟着封面流动，逐帧计算比较吃性能",
                        null, settings.isFlowingBackgroundEnabled(), new WallpaperSettingsAction(1, activity), 16);
                // The value label is one of two string resources, chosen by isPlayerScreenFolia.
                SettingsActivity.addSettingItem(activity, layout, R.drawable.ic_lyric_style,
                        "播放器界面",
                        "两套界面各自独立：原生逐字靠内置渲染最省资源，folia 可视化吃 WebGL，机型跑不动会白屏",
                        settings.isPlayerScreenFolia() ? activity.getString(R.string.player_screen_folia)
                        : activity.getString(R.string.player_screen_native), null,
                        new ThemeOrSettingsAction(1, activity), 32);
                // Returns Unit; only the type 0 branch yields a value that carries meaning.
                return Unit.INSTANCE;
            }
        }
    }
}
