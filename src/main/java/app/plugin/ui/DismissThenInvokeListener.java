/*
 * Click listener that dismisses the given dialog and then runs its EffectPanelAction. The dismiss
 * comes first, so the dialog is gone before the action starts.
 */
package app.plugin.ui;

import android.view.View;
import dialog2.CommonDialog;

public final class DismissThenInvokeListener implements View.OnClickListener {
    public final CommonDialog dialog;
    public final EffectPanelAction callback;

    public DismissThenInvokeListener(CommonDialog dialog, EffectPanelAction callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        this.callback.invoke();
    }
}
