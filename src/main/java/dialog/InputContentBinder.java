/*
 * Binds the input dialog's view by putting the starting text into its edit field, ready to be
 * edited or extended.
 */
package dialog;

import dialog2.CommonDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ui.binding.AppInputDialogBinding;

/** Fills the input dialog's field with the initial content, cursor at its end. */
public final class InputContentBinder implements Function2<CommonDialog, Object, Unit> {
    public final CharSequence initialContent;

    public InputContentBinder(CharSequence initialContent) {
        this.initialContent = initialContent;
    }

    @Override
    public final Unit invoke(CommonDialog dialog, Object viewBinding) {
        AppInputDialogBinding binding = (AppInputDialogBinding) viewBinding;
        binding.input.setText(this.initialContent);
        // Setting the selection at the text's length puts the cursor after the last character
        // rather than at the start; empty content leaves it at 0.
        binding.input.setSelection(binding.input.length());
        return Unit.INSTANCE;
    }
}
