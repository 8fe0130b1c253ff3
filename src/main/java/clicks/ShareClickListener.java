/*
 * Shares plain text made of the app name and the preference summary, letting the user pick the
 * target app in a system chooser titled with the preference title.
 */
package clicks;

import android.content.Intent;

import androidx.preference.Preference;

import me.brinobex.music.R;
import me.brinobex.music.main.AboutActivity;

/** About page: shares the app's name and the preference's summary through the system chooser. */
public final class ShareClickListener implements Preference.OnPreferenceClickListener {
    public final AboutActivity.AboutFragment fragment;

    public ShareClickListener(AboutActivity.AboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        CharSequence summary = preference.getSummary();
        // With a summary "x" the text is the app name, one space, then "x"; a null summary leaves
        // the app name alone with no trailing space.
        String text = this.fragment.getString(R.string.app_name) + (summary == null ? "" : " " + summary);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        this.fragment.startActivity(Intent.createChooser(intent, preference.getTitle()));
        return true;
    }
}
