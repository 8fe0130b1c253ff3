/*
 * Click listener that dismisses the given dialog first and then runs its DeferredAction, so the
 * dialog is already closed when the action runs.
 */
package app.plugin.ui;

import android.view.View;
import dialog2.CommonDialog;

public final class DismissThenCallListener implements View.OnClickListener {
    public final CommonDialog dialog;
    public final DeferredAction callback;

    public DismissThenCallListener(CommonDialog dialog, DeferredAction callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        this.callback.invoke();
    }
}
