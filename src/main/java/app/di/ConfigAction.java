/*
 * Implements Kotlin's one-argument function so it can be passed where a builder or layout callback
 * is expected; the kind chosen at construction decides which context type and argument type invoke
 * assumes. The application branch fills CommonConfig with a dark mode check, title bar colors, an
 * image placeholder and the JSON field names used to read API replies. The settings branch adds
 * four rows, each holding an action object bound to the activity. A kind and context that don't
 * match make the casts throw ClassCastException, and both branches return Unit.
 */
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

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import top.wangchenyan.common.CommonConfig;
import top.wangchenyan.common.ext.ImageLoaderConfig;
import top.wangchenyan.common.net.ApiConfig;
import top.wangchenyan.common.widget.TitleLayoutConfig;

import me.brinobex.music.MusicApplication;
import me.brinobex.music.MusicApplication$a;
import me.brinobex.music.R;
import me.brinobex.music.main.SettingsActivity;
import me.brinobex.music.service.effect.NativeSoundEngine;

public final class ConfigAction implements Function1<Object, Object> {
    public final int kind;
    public final ContextWrapper contextWrapper;

    public ConfigAction(ContextWrapper contextWrapper, int kind) {
        this.kind = kind;
        this.contextWrapper = contextWrapper;
    }

    // Kind 0 configures the common library for the application; any other kind fills the sound section of the settings screen
    @Override
    public Object invoke(Object builder) {
        switch (this.kind) {
            case 0: {
                // contextWrapper must be the MusicApplication here, or the cast throws.
                MusicApplication application = (MusicApplication) this.contextWrapper;
                CommonConfig.Builder configBuilder = (CommonConfig.Builder) builder;

                // getClass() throws a NullPointerException right away if the builder is null.
                configBuilder.getClass();

                // The dark mode check is evaluated later by DarkModeProvider, which reads the
                // application's darkModeService at that moment rather than now.
                configBuilder.isDarkMode = new DarkModeProvider(application);

                TitleLayoutConfig.Builder border = new TitleLayoutConfig.Builder();

                border.isStatusBarDarkFont = new ColorSettingSupplier(2);
                border.iconColor = new ThemeColorSupplier(1);
                border.textColor = new ThemeColorSupplier(1);
                border.isTitleCenter = false;

                Unit unit = Unit.INSTANCE;
                configBuilder.titleLayoutConfig = new TitleLayoutConfig(border);

                ImageLoaderConfig.Builder placeholder = new ImageLoaderConfig.Builder();
                placeholder.placeholder = R.drawable.ic_launcher_round;
                configBuilder.imageLoaderConfig = new ImageLoaderConfig(placeholder);

                MusicApplication$a netBuilder = new MusicApplication$a(1, null);
                ApiConfig.Builder fooByteBuilder = new ApiConfig.Builder(netBuilder);

                // These are lists of candidate JSON field names for the status, the message text
                // and the payload of an API reply; a status of 200 counts as success.
                fooByteBuilder.codeJsonNames = CollectionsKt.listOf("code");
                fooByteBuilder.msgJsonNames = CollectionsKt.listOf(new String[]{"message", "msg"});
                fooByteBuilder.dataJsonNames = CollectionsKt.listOf(new String[]{"data", "result"});
                fooByteBuilder.successCode = 200;

                configBuilder.apiConfig = new ApiConfig(fooByteBuilder);
                return Unit.INSTANCE;
            }
            default: {
                // Here contextWrapper must be a SettingsActivity, and the argument is the
                // LinearLayout that receives the rows in the order they are added below.
                SettingsActivity binding = (SettingsActivity) this.contextWrapper;
                LinearLayout view = (LinearLayout) builder;

                AppSettings settings = AppSettings.INSTANCE;

                // Passes the stored quality value together with the entries and entry-values
                // arrays, so lookupOptionLabel can return the label shown beside the row.
                String qualityEntry = binding.lookupOptionLabel(
                        settings.getPlaySoundQuality2(),
                        R.array.sound_quality_entries,
                        R.array.sound_quality_entry_values);

                // Rows are appended in call order, so the quality row comes first; each action
                // object is built with this activity so its handler can reach it.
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

                // Summary choice: engine off gives the direct-output text; on but not yet loaded
                // gives the feature list text; loaded names the current preset.
                if (!NativeSoundEngine.isEnabled()) {
                    soundEffectSummary = "已关闭，声音直出";
                } else if (!NativeSoundEngine.loaded) {
                    soundEffectSummary = "均衡器 / 变速变调 / 混响 / 空间音效 / 高级音效";
                } else {
                    int currentPreset = NativeSoundEngine.currentPreset;
                    List<String> presetNames = soundEngineHolder.getPresetNames();

                    // The preset index is range-checked before use: with three names,
                    // currentPreset 1 shows the second name, while -1 or 3 falls back to the
                    // custom label.
                    String presetName =
                            (currentPreset >= 0 && currentPreset < presetNames.size())
                                    ? presetNames.get(currentPreset)
                                    : "自定义";

                    soundEffectSummary = "当前预设：" + presetName;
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

                // The switch state comes from the playWithOtherSound delegate, read with
                // AppSettings as the receiver and PROPERTIES[9] as the property argument.
                SettingsActivity.addSettingRow(
                        binding,
                        view,
                        R.drawable.ic_volume,
                        "与其他声音同时播放",
                        "开着时别的 App 出声也不会把这边暂停，两边声音叠在一起",
                        null,
                        AppSettings.playWithOtherSound.read(
                                settings,
                                AppSettings.PROPERTIES[9]),
                        new SettingsAction(2, binding),
                        16);

                return Unit.INSTANCE;
            }
        }
    }
}
