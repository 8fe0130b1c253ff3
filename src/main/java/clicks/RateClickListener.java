/*
 * Builds a market view intent for this app's own package name, read from the fragment's context,
 * and starts it only when some installed activity can handle it.
 */
package clicks;

import android.content.Intent;
import android.net.Uri;

import androidx.preference.Preference;

import me.brinobex.music.main.AboutActivity;

/** About page: opens the app's page in the installed app market. */
public final class RateClickListener implements Preference.OnPreferenceClickListener {
    public final AboutActivity.AboutFragment fragment;

    public RateClickListener(AboutActivity.AboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.fragment.requireContext().getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // If no activity resolves, startActivity would throw ActivityNotFoundException, so in that
        // case the tap is simply consumed.
        if (intent.resolveActivity(this.fragment.requireContext().getPackageManager()) != null) {
            this.fragment.startActivity(intent);
        }
        return true;
    }
}
