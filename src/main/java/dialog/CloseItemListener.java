package dialog;

import dialog2.CommonDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Item listener of the info dialog: the dialog closes on its own; onClose runs when given. */
public final class CloseItemListener implements Function2<CommonDialog, Integer, Unit> {
    public final Function0<Unit> onClose;

    public CloseItemListener(Function0<Unit> onClose) {
        this.onClose = onClose;
    }

    @Override
    public final Unit invoke(CommonDialog dialog, Integer which) {
        if (this.onClose != null) {
            this.onClose.invoke();
        }
        return Unit.INSTANCE;
    }
}
