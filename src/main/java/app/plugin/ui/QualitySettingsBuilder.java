/*
 * Fills a LinearLayout with the source-switch settings: six switches, each showing the current
 * value from SourceSwitchSettings and paired with a consumer that handles changes, plus an action
 * row showing the number of plugins used in parallel. Values are read through property delegates,
 * each with its own entry of SourceSwitchSettings.properties.
 */
package app.plugin.ui;

import android.widget.LinearLayout;
import app.adapter.BooleanSettingConsumer;
import app.adapter.SettingToggleConsumer;
import app.setting.IndexedSettingConsumer;
import app.setting.ResetSettingConsumer;
import app.settings.SourceSwitchSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;
import mine.home.MineActions;

public final class QualitySettingsBuilder implements Function1 {
    public final StrategySettingsFragment fragment;

    public QualitySettingsBuilder(StrategySettingsFragment strategySettingsFragment) {
        this.fragment = strategySettingsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        LinearLayout target = (LinearLayout) obj;
        // Throws a NullPointerException if no layout is passed.
        target.getClass();
        SourceSwitchSettings switchSettings = SourceSwitchSettings.INSTANCE;
        // The switch shows the value read here, when the section is built; later changes go
        // through its consumer.
        final boolean enabled = switchSettings.getEnabled2();
        IndexedSettingConsumer enabledConsumer = new IndexedSettingConsumer(1);
        StrategySettingsFragment settingsFragment = this.fragment;
        settingsFragment.addSwitchItem(target, me.brinobex.music.R.drawable.ic_tune, "启用智能换源", "首选音源失败后按策略顺序换源；128K 兜底与逐句降音质只能开启一个", enabled, enabledConsumer);
        KProperty[] properties = SourceSwitchSettings.properties;
        settingsFragment.addSwitchItem(target, me.brinobex.music.R.drawable.ic_arrow_down, "降级到 128K", "执行降音质策略时直接尝试 128K", SourceSwitchSettings.to128kSetting.read(switchSettings, properties[2]), new ResetSettingConsumer());
        settingsFragment.addSwitchItem(target, me.brinobex.music.R.drawable.ic_graphic_eq, "逐句降音质", "从首选音质逐档尝试到 128K；开启后关闭直接兜底", SourceSwitchSettings.stepDownQualitySetting.read(switchSettings, properties[3]), new BooleanSettingConsumer(1));
        // The consumer is CrossPluginToggleListener, which writes back through the same
        // properties[4] entry.
        settingsFragment.addSwitchItem(target, me.brinobex.music.R.drawable.ic_plugin, "跨脚本尝试", "当前音源仍失败后，尝试下方启用的备用音源", SourceSwitchSettings.crossScriptSetting.read(switchSettings, properties[4]), new CrossPluginToggleListener());
        settingsFragment.addSwitchItem(target, me.brinobex.music.R.drawable.ic_import_platform, "跨平台换源", "按策略顺序搜索其他平台，再按匹配尝试", SourceSwitchSettings.crossPlatformSetting.read(switchSettings, properties[5]), new SettingToggleConsumer(1));
        settingsFragment.addSwitchItem(target, me.brinobex.music.R.drawable.ic_next, "播放失败自动下一首", "关闭时提示播放失败并终止当前歌曲", SourceSwitchSettings.autoNextOnFailSetting.read(switchSettings, properties[6]), new ShowMusicSetter());
        // The count is shown as text, so a stored 3 appears as "3 个"; tapping the row runs
        // MineActions built with the fragment and 1.
        settingsFragment.addActionItem(target, me.brinobex.music.R.drawable.ic_import_platform, "并发抢直链的插件数", SourceSwitchSettings.rivalsSetting.read(switchSettings, properties[1]).intValue() + " 个", new MineActions(settingsFragment, 1));
        return Unit.INSTANCE;
    }
}
