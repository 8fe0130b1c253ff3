/*
 * A zero-argument callback whose behaviour depends on kind. With kind 0 it treats target as a
 * PluginListFragment and opens that fragment's file picker. With any other kind it treats target
 * as a SettingsActivity and shows the online sound quality choice dialog. Callers must pair kind
 * with the matching target type, or the cast throws ClassCastException.
 */
package app.plugin.ui;

import me.brinobex.music.R;
import me.brinobex.music.main.SettingsActivity;
import app.action.SoundQualitySetter;
import app.settings.AppSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeferredAction implements Function0 {

    public final int kind;

    public final Object target;

    public DeferredAction(int i2, Object fragmentOrActivity) {
        this.kind = i2;
        this.target = fragmentOrActivity;
    }

    @Override
    public Object invoke() {
        int i2 = this.kind;
        Object fragOrActivity = this.target;
        switch (i2) {
            case 0:
                PluginListFragment pluginListFragment = (PluginListFragment) fragOrActivity;
                pluginListFragment.filePickerLauncher.launch(new String[]{"*/*"});
                return Unit.INSTANCE;
            default:
                SettingsActivity settingsActivity = (SettingsActivity) fragOrActivity;
                // The current online quality from AppSettings is passed as the preselected value,
                // and a SoundQualitySetter bound to this activity is passed as the callback for
                // the choice.
                settingsActivity.showChoiceDialog(R.array.sound_quality_entries,
                        R.array.sound_quality_entry_values, AppSettings.instance.getOnlineSoundQuality(),
                        "在线播放音质", new SoundQualitySetter(settingsActivity));
                return Unit.INSTANCE;
        }
    }
}
