/*
 * Wires the two rows of the plugin-install dialog once its binding exists. Tapping llLocal
 * dismisses the dialog and runs the DeferredAction; tapping llUrl dismisses it and runs the
 * EffectPanelAction. Each call sets new listeners, replacing any earlier ones.
 */
package app.plugin.ui;

import dialog2.CommonDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ui.binding.DialogPluginInstallBinding;

public final class InstallDialogBinder implements Function2 {
    public final DeferredAction onCancel;
    public final EffectPanelAction onConfirm;

    public InstallDialogBinder(DeferredAction onCancel, EffectPanelAction onConfirm) {
        this.onCancel = onCancel;
        this.onConfirm = onConfirm;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        CommonDialog dialog = (CommonDialog) obj;
        DialogPluginInstallBinding binding = (DialogPluginInstallBinding) obj2;
        dialog.getClass();
        binding.getClass();

        binding.llLocal.setOnClickListener(new DismissThenCallListener(dialog, this.onCancel));
        binding.llUrl.setOnClickListener(new DismissThenInvokeListener(dialog, this.onConfirm));
        return Unit.INSTANCE;
    }
}
