/*
 * Looks up the About fragment's preference with key "star" on each invocation. findPreference
 * returns null if no preference has that key.
 */
package app.action;

import androidx.preference.Preference;
import me.brinobex.music.main.AboutActivity;
import kotlin.jvm.functions.Function0;

public final class StarPreferenceSupplier implements Function0 {
    public final AboutActivity.AboutFragment aboutActivityRef;

    public StarPreferenceSupplier(AboutActivity.AboutFragment fragment) {
        this.aboutActivityRef = fragment;
    }

    @Override
    public final Object invoke() {
        Preference preference = this.aboutActivityRef.findPreference("star");
        return preference;
    }
}
