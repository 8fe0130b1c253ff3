/*
 * Implements three callbacks on one stored owner, and each method casts that owner to a different
 * type. The owner's type therefore decides which entry point can run without a ClassCastException.
 * As an insets listener it pads the helper's content view, as a continuation callback it delivers
 * a held value, and as Logger2 it fails a task.
 */
package ui.insets;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import app.util.Logger2;

import dispatch.Dispatcher;

import events.LoadSongsContinuation;

import model.Holder;

import tasks.TaskHandle;

public final class InsetsCallback implements OnApplyWindowInsetsListener, Logger2, LoadSongsContinuation.Callback {
    public final Object owner;

    public InsetsCallback(Object owner) {
        this.owner = owner;
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        EdgeToEdgeHelper h = (EdgeToEdgeHelper) this.owner;
        view.getClass();
        // Status bars join the type mask only when visible, and navigation bars only when forced.
        // For example, a 63-pixel status bar and a 126-pixel navigation bar with both flags set
        // give padding (0, 63, 0, 126). With neither flag set the mask is 0 and the padding is all
        // zero.
        int statusBars = h.statusBarVisible ? WindowInsetsCompat.Type.statusBars() : 0;
        if (h.navBarForced) {
            statusBars |= WindowInsetsCompat.Type.navigationBars();
        }
        Insets i = insets.getInsets(statusBars);
        h.contentView.setPadding(i.left, i.top, i.right, i.bottom);
        h.scrim.leftInset = i.left;
        h.scrim.topInset = i.top;
        h.scrim.rightInset = i.right;
        h.scrim.bottomInset = i.bottom;
        return insets;
    }

    @Override // events.LoadSongsContinuation.Callback
    public void onResult(Object result) {
        Dispatcher.Receiver receiver = (Dispatcher.Receiver) result;
        receiver.deliver(((Holder) this.owner).value);
    }

    @Override // app.util.Logger2
    public Object apply(Object obj) {
        TaskHandle.fail((TaskHandle) this.owner, (Throwable) obj);
        return Boolean.FALSE;
    }
}
