package app.update;

import android.content.DialogInterface;

import gc.p_2;

import kotlin.Unit;

public final class DismissCallback implements DialogInterface.OnDismissListener {

    public final p_2 continuation;

    public DismissCallback(p_2 continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.continuation.V(Unit.INSTANCE);
    }
}
