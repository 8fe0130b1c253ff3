package app.action;

import kotlin.jvm.functions.Function1;

import me.brinobex.music.main.SettingsActivity;

/** Online play quality choice of the settings page: stored by ThemeSettingSetter. */
public final class SoundQualitySetter implements Function1 {
    public final SettingsActivity activity;

    public SoundQualitySetter(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object quality) {
        return new ThemeSettingSetter(this.activity).invoke(quality);
    }
}
