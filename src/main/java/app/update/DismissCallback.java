/*
 * Completes a deferred with Unit when a dialog is dismissed, so a coroutine can wait for the
 * dismissal.
 */
package app.update;

import android.content.DialogInterface;

import kotlinx.coroutines.CompletableDeferred;

import kotlin.Unit;

public final class DismissCallback implements DialogInterface.OnDismissListener {

    public final CompletableDeferred continuation;

    public DismissCallback(CompletableDeferred continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // complete returns false once the deferred is already completed, so repeated dismiss
        // events change nothing.
        this.continuation.complete(Unit.INSTANCE);
    }
}
