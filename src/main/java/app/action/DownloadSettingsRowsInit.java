/*
 * Builds the download section of the settings screen. When invoked with the card's LinearLayout,
 * it reads the current download values from AppSettings.INSTANCE and appends four rows through
 * SettingsActivity.addSettingRow, in this order: sound quality, ask-before-download, embed lyrics,
 * embed cover. Each row gets its own action object bound to the same activity. All row texts and
 * toggle states are computed from the settings at the moment the rows are built.
 */
package app.action;

import android.widget.LinearLayout;

import app.effect.RowAction;
import app.settings.AppSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import me.brinobex.music.R;
import me.brinobex.music.main.SettingsActivity;

/**
 * 追加下载设置行：
 * 下载音质、下载前是否询问内嵌内容、内嵌歌词、内嵌封面
 *
 * @param settingsActivity 关联的设置页面 Activity
 */
public final class DownloadSettingsRowsInit implements Function1 {
    /**
     * Used both as the receiver of addSettingRow and as the target of every row's action, so each
     * tap acts on this same screen.
     */
    public final SettingsActivity settingsActivity;

    public DownloadSettingsRowsInit(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public final Object invoke(Object o) {
        // The argument must be a LinearLayout; any other type throws ClassCastException before any
        // row is added.
        LinearLayout cardContainer = (LinearLayout) o;
        // The ask-embed flag is read twice below, once as the second row's toggle state and once
        // to choose the lyrics row subtitle; true picks the "default tick in the ask dialog"
        // wording.
        AppSettings settings = AppSettings.INSTANCE;
        // The stored value is a raw entry value; the row shows the label that lookupOptionLabel
        // finds for it in the sound_quality arrays.
        String downloadQuality = settings.getDownloadSoundQuality2();

        // 下载音质
        // 最后一个参数是默认参数掩码

        SettingsActivity.addSettingRow(settingsActivity, cardContainer, R.drawable.ic_download, "下载音质", null,
                settingsActivity.lookupOptionLabel(downloadQuality, R.array.sound_quality_entries, R.array.sound_quality_entry_values),
                null,
                new RowAction(2, settingsActivity),
                40
        );

        // 下载前是否询问内嵌内容 (总开关)
        SettingsActivity.addSettingRow(settingsActivity, cardContainer, R.drawable.ic_download, "下载前询问内嵌内容",
                "每次点下载都问一次；关掉就按下面两个开关走",
                null,
                settings.getDownloadAskEmbed2(),
                new ToggleGlassFlagAction(settingsActivity),
                16
        );

        // 内嵌歌词：说明文字随总开关变化
        SettingsActivity.addSettingRow(settingsActivity, cardContainer, R.drawable.ic_download, "内嵌歌词",
                settings.getDownloadAskEmbed2()
                        ? "写进音频文件，也是询问弹窗的默认勾选"
                        : "写进音频文件，换个播放器也能看到歌词",
                null,
                settings.getDownloadEmbedLyric2(),
                new ToggleBlurFlagAction(settingsActivity),
                16
        );

        // 内嵌封面

        boolean embedCover = settings.getDownloadEmbedCover2();
        // Every toggle row here passes mask 16, while the value-label quality row passes 40; the
        // mask tells addSettingRow which parameters take defaults, so it must change whenever the
        // argument list changes.
        SettingsActivity.addSettingRow(settingsActivity, cardContainer, R.drawable.ic_download, "内嵌封面",
                "封面图写进音频文件",
                null,
                embedCover,
                new ToggleTranslucentFlagAction(settingsActivity),
                16
        );

        // Nothing is computed; Unit.INSTANCE only satisfies the Function1 return type.
        return Unit.INSTANCE;
    }
}
