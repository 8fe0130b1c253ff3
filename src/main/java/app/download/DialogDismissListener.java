/*
 * Dismiss callback that cancels whatever job sits in the shared ObjectRef holder, which
 * DownloadConfirmAction fills with the progress job once a batch starts.
 */
package app.download;

import android.content.DialogInterface;

import kotlinx.coroutines.Job;

import kotlin.jvm.internal.Ref.ObjectRef;

/** Cancels the progress job when the dialog goes away. */
public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final ObjectRef jobHolder;

    public DialogDismissListener(ObjectRef jobHolder) {
        this.jobHolder = jobHolder;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // When nothing has been stored yet, element is null and no job is cancelled.
        Job progressJob = (Job) this.jobHolder.element;
        if (progressJob != null) {
            progressJob.cancel(null);
        }
    }
}
