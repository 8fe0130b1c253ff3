/*
 * Fills an items dialog with one row per option, in list order, when the dialog's custom view is
 * bound. Each row's click handler closes the dialog and then runs that option's own action.
 */
package dialog;

import android.content.Context;

import java.util.List;

import dialog2.CommonDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ui.binding.AppItemsDialogBinding;

/**
 * Custom-view binder listing DialogHelper.Option rows into AppItemsDialogBinding; the selected row
 * is marked, and a click closes the dialog and runs the option's action.
 */
public final class ChoiceAdapter implements Function2<CommonDialog, Object, Unit> {
    public final Context context;
    public final List<DialogHelper.Option> options;

    public ChoiceAdapter(Context context, List<DialogHelper.Option> options) {
        this.context = context;
        this.options = options;
    }

    @Override
    public final Unit invoke(CommonDialog dialog, Object viewBinding) {
        AppItemsDialogBinding binding = (AppItemsDialogBinding) viewBinding;
        DialogHelper.limitScrollHeight(this.context, binding.scroll);
        for (DialogHelper.Option option : this.options) {
            // Each option gets its own row, so an empty options list leaves the dialog with no
            // rows.
            DialogHelper.DialogItemHolder holder = DialogHelper.addDialogItem(binding.items, option.title, option.desc);
            holder.setMarkVisible(option.selected);
            holder.setOnClick(() -> {
                // The dialog is dismissed before the action runs, so the action always sees it
                // already closed.
                dialog.dismiss();
                option.onClick.invoke();
                return Unit.INSTANCE;
            });
        }
        return Unit.INSTANCE;
    }
}
