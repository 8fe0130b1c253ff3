package dialog;

import com.blankj.utilcode.util.ToastUtils;

import dialog2.CommonDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import ui.binding.AppInputDialogBinding;

/**
 * Item listener of the input dialog (not full width, so it closes itself): item 0 hands the
 * trimmed text to onConfirm, or shows emptyMessage when there is none; item 1 cancels.
 */
public final class InputItemListener implements Function2<CommonDialog, Integer, Unit> {
    public final String emptyMessage;
    public final Function1 onConfirm;

    public InputItemListener(String emptyMessage, Function1 onConfirm) {
        this.emptyMessage = emptyMessage;
        this.onConfirm = onConfirm;
    }

    @Override
    public final Unit invoke(CommonDialog dialog, Integer which) {
        if (which != 0) {
            dialog.dismiss();
            return Unit.INSTANCE;
        }
        AppInputDialogBinding binding = (AppInputDialogBinding) dialog.customViewHolder;
        String text = binding == null ? "" : binding.input.getText().toString().trim();
        if (text.isEmpty()) {
            ToastUtils.showShort(this.emptyMessage);
            return Unit.INSTANCE;
        }
        dialog.dismiss();
        this.onConfirm.invoke(text);
        return Unit.INSTANCE;
    }
}
