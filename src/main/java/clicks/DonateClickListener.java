/*
 * Handles a tap on an About page preference by opening the preference's summary text as a URL
 * through the fragment's openUrl.
 */
package clicks;

import androidx.preference.Preference;

import me.brinobex.music.main.AboutActivity;

/** About page: opens the link shown as the preference's summary. */
public final class DonateClickListener implements Preference.OnPreferenceClickListener {
    public final AboutActivity.AboutFragment fragment;

    public DonateClickListener(AboutActivity.AboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        CharSequence summary = preference.getSummary();
        // A null or empty summary opens nothing, and the tap still counts as handled because true
        // is returned either way.
        if (summary != null && summary.length() > 0) {
            this.fragment.openUrl(summary.toString());
        }
        return true;
    }
}
