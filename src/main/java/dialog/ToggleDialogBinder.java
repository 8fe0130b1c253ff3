/*
 * Builds the rows of a multi-choice dialog. Their checked states live in a list owned by the
 * caller, and this binder changes that list in place rather than copying it.
 */
package dialog;

import android.content.Context;

import java.util.List;

import dialog2.CommonDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ui.binding.AppItemsDialogBinding;

/**
 * Custom-view binder listing DialogHelper.Toggle rows into AppItemsDialogBinding. A row's mark
 * shows its checked state; a click flips the state in checkedStates (same order as the toggles)
 * and leaves the dialog open.
 */
public final class ToggleDialogBinder implements Function2<CommonDialog, Object, Unit> {
    public final List<DialogHelper.Toggle> toggles;
    public final Context context;
    public final List<Boolean> checkedStates;

    public ToggleDialogBinder(List<DialogHelper.Toggle> toggles, Context context, List<Boolean> checkedStates) {
        this.toggles = toggles;
        this.context = context;
        this.checkedStates = checkedStates;
    }

    @Override
    public final Unit invoke(CommonDialog dialog, Object viewBinding) {
        AppItemsDialogBinding binding = (AppItemsDialogBinding) viewBinding;
        DialogHelper.limitScrollHeight(this.context, binding.scroll);
        // Index i ties each toggle to its entry in checkedStates, so that list must be at least as
        // long as toggles or get(i) throws.
        for (int i = 0; i < this.toggles.size(); i++) {
            DialogHelper.Toggle toggle = this.toggles.get(i);
            DialogHelper.DialogItemHolder holder = DialogHelper.addDialogItem(binding.items, toggle.title, toggle.desc);
            holder.setMarkVisible(this.checkedStates.get(i));
            // The index is copied into a final local because the click lambda can only capture an
            // effectively final variable.
            final int index = i;
            holder.setOnClick(() -> {
                // The state is read at click time, not when the row was bound, so repeated taps
                // alternate from true to false and back to true.
                boolean checked = !this.checkedStates.get(index);
                this.checkedStates.set(index, checked);
                holder.setMarkVisible(checked);
                return Unit.INSTANCE;
            });
        }
        return Unit.INSTANCE;
    }
}
