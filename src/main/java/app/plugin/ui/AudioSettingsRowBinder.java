/*
 * Fills a LinearLayout with three switch rows for top-banner notifications: falling back to lower
 * audio quality, moving to the next source script, and skipping a song after a playback failure.
 * Each row reads its current flag from SourceSwitchSettings. It then hands the host fragment's
 * addSwitchItem an icon, a title, a subtitle, that flag and a change handler.
 */
package app.plugin.ui;

import android.widget.LinearLayout;
import app.adapter2.ModeFunction;
import app.settings.SourceSwitchSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AudioSettingsRowBinder implements Function1 {
    public final StrategySettingsFragment rowHost;

    public AudioSettingsRowBinder(StrategySettingsFragment rowHost) {
        this.rowHost = rowHost;
    }

    @Override
    public Object invoke(Object container) {
        LinearLayout linearLayout = (LinearLayout) container;
        linearLayout.getClass();

        SourceSwitchSettings settings = SourceSwitchSettings.INSTANCE;
        settings.getClass();

        // Each flag is read through its delegate with the matching SourceSwitchSettings.properties
        // entry (7, 8 and 9 here), so each switch starts in its stored state. The rows appear in
        // the order they are added.
        boolean notifyQuality = SourceSwitchSettings.notifyQualitySetting.read(settings, SourceSwitchSettings.properties[7]);
        ModeFunction qualitySetter = new ModeFunction(1 );
        this.rowHost.addSwitchItem(linearLayout, me.brinobex.music.R.drawable.ic_graphic_eq, "音质降级通知", "尝试更低音质时显示顶部轻提示", notifyQuality, qualitySetter);

        boolean notifyScript = SourceSwitchSettings.notifyScriptSetting.read(settings, SourceSwitchSettings.properties[8]);
        ShowLyricsSetter scriptSetter = new ShowLyricsSetter();
        this.rowHost.addSwitchItem(linearLayout, me.brinobex.music.R.drawable.ic_import_platform, "跨脚本换源通知", "切换到下一个音源脚本时显示顶部轻提示", notifyScript, scriptSetter);

        boolean notifyAutoNext = SourceSwitchSettings.notifyAutoNextSetting.read(settings, SourceSwitchSettings.properties[9]);
        ScanSettingSetter autoNextSetter = new ScanSettingSetter();
        this.rowHost.addSwitchItem(linearLayout, me.brinobex.music.R.drawable.ic_next, "自动下一首通知", "播放失败并跳过歌曲时显示顶部轻提示", notifyAutoNext, autoNextSetter);

        return Unit.INSTANCE;
    }
}
