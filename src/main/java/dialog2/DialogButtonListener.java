package dialog2;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Button click of a CommonDialog: reports the button's item index (0 for the first button, 1 for
 * the second) to the dialog's item listener, then closes a full-width dialog.
 */
public final class DialogButtonListener implements View.OnClickListener {
    public final CommonDialog dialog;
    public final int which;

    public DialogButtonListener(CommonDialog dialog, int which) {
        this.dialog = dialog;
        this.which = which;
    }

    @Override
    public final void onClick(View view) {
        Function2<CommonDialog, Integer, Unit> listener = this.dialog.itemClickListener;
        if (listener != null) {
            listener.invoke(this.dialog, this.which);
        }
        if (this.dialog.fullWidth) {
            this.dialog.dismiss();
        }
    }
}
