package dialog;

import dialog2.CommonDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Item listener of a two-button dialog: item 0 (the first button) runs openAction; the others only close it. */
public final class ItemClickAdapter implements Function2<CommonDialog, Integer, Unit> {
    public final Function0 openAction;

    public ItemClickAdapter(Function0 openAction) {
        this.openAction = openAction;
    }

    @Override
    public final Unit invoke(CommonDialog dialog, Integer which) {
        if (which == 0) {
            this.openAction.invoke();
        }
        return Unit.INSTANCE;
    }
}
