/*
 * Adapter implementing three callback interfaces with one untyped field, whose real type depends
 * on which callback a given instance serves. a() casts it to a WallpaperFragment and starts an
 * import job for a picked Uri. c() casts it to a Bundle and rebuilds a media item from it for the
 * session. d() casts it to an s3_2 and forwards its c field together with the sequence number.
 */
package app.wallpaper;

import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;

import androidx.lifecycle.LifecycleOwnerKt;
import w4.ab_2;
import w4.r6_2;
import w4.s3_2;
import w4.x5_2;
import kotlinx.coroutines.BuildersKt;

public final class MediaSessionCallbacks implements e.b_2, s3_2.c_2, ab_2.g_2 {
    public final Object screen;

    public MediaSessionCallbacks(Object screen) {
        this.screen = screen;
    }

    @Override
    public void a(Object result) {
        WallpaperFragment fragment = (WallpaperFragment) this.screen;
        Uri uri = (Uri) result;
        // A null result starts nothing.
        if (uri == null) {
            return;
        }
        // The job is launched in the fragment's lifecycle scope, so it is cancelled when that
        // lifecycle is destroyed.
        BuildersKt.launch$default(LifecycleOwnerKt.getLifecycleScope(fragment), null, null, new PickedMediaImportJob(fragment, uri, null), 3, null);
    }

    @Override
    public Object c(r6_2 session, x5_2.g_2 controller, int index) {
        Bundle bundle = (Bundle) this.screen;
        r2.s_2 mediaItem;
        try {
            mediaItem = r2.s_2.a(controller.c, bundle);
        } catch (RuntimeException e) {
            u2.v_2.h("MediaSessionStub", "Ignoring malformed Bundle for MediaItem", e);
            return x8.n_2.v(e);
        }
        return session.o(controller, s8.x_2.B(mediaItem));
    }

    @Override
    public void d(w4.q_2 controller, int sequence) throws RemoteException {
        controller.w0(((s3_2) this.screen).c, sequence);
    }
}
