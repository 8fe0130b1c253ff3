package app.wallpaper;

import android.net.Uri;
import android.os.RemoteException;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.preference.Preference;
import me.brinobex.music.main.AboutActivity;
import w4.s3_2;
import kotlinx.coroutines.BuildersKt;

/**
 * One adapter serving three listener interfaces. Owner is cast according to the callback used, so
 * each instance must be built with the matching owner type.
 */
public final class ListenerAdapter implements e.b_2, s3_2.c_2, Preference.c_2 {
    public final Object owner;

    public ListenerAdapter(Object obj) {
        this.owner = obj;
    }

    @Override
    public void a(Object obj) {
        WallpaperFragment wallpaperFragment = (WallpaperFragment) this.owner;
        Uri uri = (Uri) obj;
        // A null Uri is ignored and no import starts.
        if (uri == null) {
            return;
        }
        BuildersKt.launch$default(LifecycleOwnerKt.getLifecycleScope(wallpaperFragment), null, null, new ImportImageJob(wallpaperFragment, uri, null), 3, null);
    }

    @Override
    public void b(Preference preference) {
        ((AboutActivity.AboutFragment) this.owner).openUrl(String.valueOf(preference.f()));
    }

    @Override
    public void d(w4.q_2 session, int i) throws RemoteException {
        // Forwards the call to the session, using the owner's c.
        session.j0(((s3_2) this.owner).c, i);
    }
}
