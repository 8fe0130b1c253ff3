/*
 * One class for two roles, chosen by what owner holds. As an activity result callback it expects a
 * WallpaperFragment and launches an image import in that fragment's lifecycle scope; as a
 * preference click listener it expects an AboutFragment and opens the preference summary as a URL.
 * Used in the wrong role, the cast throws ClassCastException.
 */
package app.wallpaper;

import android.net.Uri;
import android.os.RemoteException;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.preference.Preference;
import me.brinobex.music.main.AboutActivity;
import androidx.activity.result.ActivityResultCallback;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class ListenerAdapter implements ActivityResultCallback, Preference.OnPreferenceClickListener {
    public final Object owner;

    public ListenerAdapter(Object obj) {
        this.owner = obj;
    }

    @Override
    public void onActivityResult(Object obj) {
        WallpaperFragment wallpaperFragment = (WallpaperFragment) this.owner;
        Uri uri = (Uri) obj;
        // A null Uri means no content was returned, so nothing is imported.
        if (uri == null) {
            return;
        }
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(wallpaperFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ImportImageJob(wallpaperFragment, uri, null));
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        ((AboutActivity.AboutFragment) this.owner).openUrl(String.valueOf(preference.getSummary()));
        // Returning true marks the click as handled.
        return true;
    }
}
