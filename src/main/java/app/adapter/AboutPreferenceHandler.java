package app.adapter;

import android.view.View;
import android.view.animation.PathInterpolator;

import androidx.preference.Preference;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import me.brinobex.music.main.AboutActivity;
import me.brinobex.music.main.playing.FoliaPlayingActivity;

/**
 * One class serves two callbacks. Each callback casts target to a different type, so an instance
 * only works for the callback it was built for; any other use throws ClassCastException.
 */
public final class AboutPreferenceHandler implements OnApplyWindowInsetsListener, Preference.OnPreferenceClickListener {
    public final Object target;

    public AboutPreferenceHandler(Object obj) {
        this.target = obj;
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insetsCompat) {
        PaddingUpdater accountManager = (PaddingUpdater) this.target;
        PathInterpolator pathInterpolator = FoliaPlayingActivity.interpolator;
        accountManager.applyInsets(insetsCompat);
        // The insets are returned as received after being applied.
        return insetsCompat;
    }

    @Override // androidx.preference.Preference.OnPreferenceClickListener
    public boolean onPreferenceClick(Preference preference) {
        ((AboutActivity.AboutFragment) this.target).openUrl("https://github.com/example-dev/NeteaseCloudMusicApi");
        return true;
    }
}
