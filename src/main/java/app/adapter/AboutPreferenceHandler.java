package app.adapter;

import android.os.RemoteException;
import android.view.View;
import android.view.animation.PathInterpolator;

import androidx.preference.Preference;

import app.session.ControllerBinder;
import app.session.SessionStub;
import app.viewutil.InsetsCompat;
import app.viewutil.InsetsListener;
import me.brinobex.music.main.AboutActivity;
import me.brinobex.music.main.playing.FoliaPlayingActivity;

/**
 * One class serves three callbacks. Each callback casts target to a different type, so an instance
 * only works for the callback it was built for; any other use throws ClassCastException.
 */
public final class AboutPreferenceHandler implements InsetsListener, SessionStub.ControllerTask, Preference.c_2 {
    public final Object target;

    public AboutPreferenceHandler(Object obj) {
        this.target = obj;
    }

    @Override // app.viewutil.InsetsListener
    public InsetsCompat onApplyInsets(View view, InsetsCompat insetsCompat) {
        AccountManager accountManager = (AccountManager) this.target;
        PathInterpolator pathInterpolator = FoliaPlayingActivity.panelInterpolator;
        accountManager.applyInsets(insetsCompat);
        // The insets are returned as received after being applied.
        return insetsCompat;
    }

    @Override // androidx.preference.Preference.c_2
    public void b(Preference preference) {
        ((AboutActivity.AboutFragment) this.target).openUrl("https://github.com/example-dev/NeteaseCloudMusicApi");
    }

    @Override // app.session.SessionStub.ControllerTask
    public void run(ControllerBinder binder, int i) throws RemoteException {
        // Forwards the stub's id and the given code; a RemoteException propagates to the caller.
        binder.send(((SessionStub) this.target).id, i);
    }
}
