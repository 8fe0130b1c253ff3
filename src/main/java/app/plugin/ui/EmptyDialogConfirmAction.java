/*
 * Dialog callback that takes a CommonDialog and its URL binding. It throws NullPointerException if
 * either is null and otherwise only returns Unit.
 */
package app.plugin.ui;

import dialog2.CommonDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ui.binding.DialogPluginUrlBinding;

public final class EmptyDialogConfirmAction implements Function2 {
    public EmptyDialogConfirmAction() {
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        CommonDialog dialog = (CommonDialog) obj;
        DialogPluginUrlBinding binding = (DialogPluginUrlBinding) obj2;
        dialog.getClass();
        binding.getClass();
        return Unit.INSTANCE;
    }
}
