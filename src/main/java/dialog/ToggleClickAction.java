package dialog;

import java.util.ArrayList;
import java.util.List;

import dialog2.CommonDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Buttons of a toggle dialog: button 0 closes it and hands a copy of the checked states to the
 * start action; any other button only closes it.
 */
public final class ToggleClickAction implements Function2<CommonDialog, Integer, Unit> {
    public final Function1 startAction;
    public final List<Boolean> checkedStates;

    public ToggleClickAction(Function1 startAction, List<Boolean> checkedStates) {
        this.startAction = startAction;
        this.checkedStates = checkedStates;
    }

    @Override
    public final Unit invoke(CommonDialog dialog, Integer which) {
        dialog.dismiss();
        if (which.intValue() == 0) {
            this.startAction.invoke(new ArrayList<>(this.checkedStates));
        }
        return Unit.INSTANCE;
    }
}
