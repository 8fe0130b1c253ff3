/*
 * Runs the confirm callback only when the first item is clicked. Any other index, or a null
 * callback, does nothing, and this listener never dismisses the dialog itself.
 */
package dialog;

import dialog2.CommonDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Item listener of the confirm dialog: item 0 (the confirm text) runs onConfirm. */
public final class ConfirmItemListener implements Function2<CommonDialog, Integer, Unit> {
    public final Function0<Unit> onConfirm;

    public ConfirmItemListener(Function0<Unit> onConfirm) {
        this.onConfirm = onConfirm;
    }

    @Override
    public final Unit invoke(CommonDialog dialog, Integer which) {
        if (which == 0 && this.onConfirm != null) {
            this.onConfirm.invoke();
        }
        return Unit.INSTANCE;
    }
}
