package app.action;

import androidx.preference.Preference;
import me.brinobex.music.main.AboutActivity;

/**
 * Supplies the Preference the about fragment returns for the string "version". Nothing is cached.
 */
public final class VersionPreferenceSupplier implements vb.a_2 {
    public final AboutActivity.AboutFragment aboutActivityRef;

    public VersionPreferenceSupplier(AboutActivity.AboutFragment fragment) {
        this.aboutActivityRef = fragment;
    }

    @Override
    public final Object a() {
        Preference preference = this.aboutActivityRef.c("version");
        return preference;
    }
}
