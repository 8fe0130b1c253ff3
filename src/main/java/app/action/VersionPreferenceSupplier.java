/*
 * Looks up the About fragment's preference with key "version" on every invocation. findPreference
 * returns null when no preference carries that key.
 */
package app.action;

import androidx.preference.Preference;
import me.brinobex.music.main.AboutActivity;
import kotlin.jvm.functions.Function0;

public final class VersionPreferenceSupplier implements Function0 {
    public final AboutActivity.AboutFragment aboutActivityRef;

    public VersionPreferenceSupplier(AboutActivity.AboutFragment fragment) {
        this.aboutActivityRef = fragment;
    }

    @Override
    public final Object invoke() {
        Preference preference = this.aboutActivityRef.findPreference("version");
        return preference;
    }
}
