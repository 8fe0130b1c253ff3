/*
 * Looks up the About fragment's preference with key "share" each time it is invoked.
 * findPreference returns null when no preference has that key.
 */
package app.action;

import androidx.preference.Preference;
import me.brinobex.music.main.AboutActivity;
import kotlin.jvm.functions.Function0;

public final class SharePreferenceSupplier implements Function0 {
    public final AboutActivity.AboutFragment aboutActivityRef;

    public SharePreferenceSupplier(AboutActivity.AboutFragment fragment) {
        this.aboutActivityRef = fragment;
    }

    @Override
    public final Object invoke() {
        Preference preference = this.aboutActivityRef.findPreference("share");
        return preference;
    }
}
