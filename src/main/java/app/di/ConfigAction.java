package app.di;

import android.content.ContextWrapper;
import android.widget.LinearLayout;

import app.adapter.ColorSettingSupplier;
import app.adapter.ThemeColorSupplier;
import app.plugin.ui.DeferredAction;
import app.plugin.ui.EffectPanelAction;
import app.plugin.ui.SettingsAction;
import app.settings.AppSettings;
import app.wallpaper.WallpaperAction;

import java.util.List;

import me.brinobex.music.MusicApplication;
import me.brinobex.music.MusicApplication$a;
import me.brinobex.music.R;
import me.brinobex.music.main.SettingsActivity;
import me.brinobex.music.service.effect.NativeSoundEngine;

/**
 * For kind 0, contextWrapper must be a MusicApplication; for any other kind it must be a
 * SettingsActivity. The builder must match as well, or the casts throw ClassCastException.
 */
public final class ConfigAction implements vb.l_2 {
    public final int kind;
    public final ContextWrapper contextWrapper;

    public ConfigAction(ContextWrapper contextWrapper, int kind) {
        this.kind = kind;
        this.contextWrapper = contextWrapper;
    }

    // Kind 0 configures the common library for the application; any other kind fills the sound section of the settings screen
    @Override
    public Object b(Object builder) {
        switch (this.kind) {
            case 0: {
                MusicApplication application = (MusicApplication) this.contextWrapper;
                dg.c_2.a_2 configBuilder = (dg.c_2.a_2) builder;

                // Throws NullPointerException on a null builder before any field is written.
                configBuilder.getClass();

                configBuilder.a = new DarkModeProvider(application);

                top.wangchenyan.common.widget.a_2.a_3 border = new top.wangchenyan.common.widget.a_2.a_3();

                border.a_5 = new ColorSettingSupplier(2);
                border.c_4 = new ThemeColorSupplier(1);
                border.b_4 = new ThemeColorSupplier(1);
                border.d = false;

                hb.t_2 unit = hb.t_2.a;
                configBuilder.b_4 = new top.wangchenyan.common.widget.a_2(border);

                fg.f_2.a_2 placeholder = new fg.f_2.a_2();
                placeholder.a = R.drawable.ic_launcher_round;
                configBuilder.c = new fg.f_2(placeholder);

                MusicApplication$a netBuilder = new MusicApplication$a(1, null);
                jg.a_2.a_3 fooByteBuilder = new jg.a_2.a_3(netBuilder);

                // Only one name is accepted for the code, while message and data each accept two
                // alternatives.
                fooByteBuilder.b = h0.i_2.r("code");
                fooByteBuilder.c = h0.i_2.s(new String[]{"message", "msg"});
                fooByteBuilder.d = h0.i_2.s(new String[]{"data", "result"});
                fooByteBuilder.f = 200;

                configBuilder.d = new jg.a_2(fooByteBuilder);
                return hb.t_2.a;
            }
            default: {
                SettingsActivity binding = (SettingsActivity) this.contextWrapper;
                LinearLayout view = (LinearLayout) builder;

                AppSettings settings = AppSettings.INSTANCE;

                String qualityEntry = binding.lookupOptionLabel(
                        settings.getPlaySoundQuality2(),
                        R.array.sound_quality_entries,
                        R.array.sound_quality_entry_values);

                SettingsActivity.addSettingRow(
                        binding,
                        view,
                        R.drawable.ic_play_circle,
                        "在线播放音质",
                        null,
                        qualityEntry,
                        null,
                        new DeferredAction(1, binding),
                        40);

                SettingsActivity.addSettingRow(
                        binding,
                        view,
                        R.drawable.ic_graphic_eq,
                        "音效调节",
                        "调用系统均衡器",
                        null,
                        null,
                        new EffectPanelAction(1, binding),
                        48);

                NativeSoundEngine soundEngineHolder = NativeSoundEngine.INSTANCE;

                String soundEffectSummary;

                // The checks run in this order. A disabled equalizer wins even when the engine is
                // loaded, and an unloaded engine shows the feature list instead of a preset.
                if (!NativeSoundEngine.isEqEnabled()) {
                    soundEffectSummary = "已关闭，声音直出";
                } else if (!NativeSoundEngine.loaded) {
                    soundEffectSummary = "均衡器 / 变速变调 / 混响 / 空间音效 / 高级音效";
                } else {
                    int currentPreset = NativeSoundEngine.currentPreset;
                    List<String> presetNames = soundEngineHolder.presetNames();

                    // Out-of-range indexes, including negatives, fall back to the custom label.
                    // For example, with 5 presets, index 5 or -1 shows "自定义".
                    String presetName =
                            (currentPreset >= 0 && currentPreset < presetNames.size())
                                    ? presetNames.get(currentPreset)
                                    : "自定义";

                    soundEffectSummary = m0.c_2.a("当前预设：", presetName);
                }

                SettingsActivity.addSettingRow(
                        binding,
                        view,
                        R.drawable.ic_volume,
                        "音效",
                        soundEffectSummary,
                        null,
                        null,
                        new WallpaperAction(2, binding),
                        48);

                // The toggle state is read once, when this row is built.
                SettingsActivity.addSettingRow(
                        binding,
                        view,
                        R.drawable.ic_volume,
                        "与其他声音同时播放",
                        "开着时别的 App 出声也不会把这边暂停，两边声音叠在一起",
                        null,
                        AppSettings.playWithOtherSound.a(
                                settings,
                                AppSettings.PROPERTIES[9]),
                        new SettingsAction(2, binding),
                        16);

                // Both branches return the same hb.t_2.a value.
                return hb.t_2.a;
            }
        }
    }
}
