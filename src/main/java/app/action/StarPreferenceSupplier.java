package app.action;

import androidx.preference.Preference;
import me.brinobex.music.main.AboutActivity;

/**
 * Supplies the Preference the about fragment returns for the string "star".
 */
public final class StarPreferenceSupplier implements vb.a_2 {
    public final AboutActivity.AboutFragment aboutActivityRef;

    public StarPreferenceSupplier(AboutActivity.AboutFragment fragment) {
        this.aboutActivityRef = fragment;
    }

    @Override
    public final Object a() {
        Preference preference = this.aboutActivityRef.c("star");
        return preference;
    }
}
