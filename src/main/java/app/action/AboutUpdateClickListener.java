/*
 * Starts an update check when the About screen's preference is clicked. The listener reaches the
 * host activity through the fragment, reuses the UpdateChecker stored on that activity or creates
 * and stores one, and then starts a CheckUpdateJob with the activity's lifecycle scope.
 */
package app.action;

import androidx.preference.Preference;
import app.update.UpdateChecker;
import me.brinobex.music.main.AboutActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.BuildersKt;

public final class AboutUpdateClickListener implements Preference.OnPreferenceClickListener {
    public final AboutActivity.AboutFragment aboutActivityRef;

    public AboutUpdateClickListener(AboutActivity.AboutFragment fragment) {
        this.aboutActivityRef = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference it) {
        // requireActivity throws if the fragment is not attached, and the cast requires the host
        // to be an AboutActivity.
        AboutActivity aboutActivity = (AboutActivity) this.aboutActivityRef.requireActivity();
        UpdateChecker updateChecker = aboutActivity.updater;
        // The checker is cached on the activity, so repeated clicks share one instance.
        if (updateChecker == null) {
            updateChecker = new UpdateChecker(aboutActivity);
            aboutActivity.updater = updateChecker;
        }
        new CheckUpdateJob(updateChecker).start(LifecycleOwnerKt.getLifecycleScope(aboutActivity));
        // Returning true reports the click as handled.
        return true;
    }
}
