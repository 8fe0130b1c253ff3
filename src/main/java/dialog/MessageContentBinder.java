/*
 * Custom-view binder for the message dialog. It sets the given text and then applies the shared
 * scroll height limit.
 */
package dialog;

import android.content.Context;

import dialog2.CommonDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ui.binding.MessageDialogBinding;

/** Shows a message in the dialog's scrolling message view. */
public final class MessageContentBinder implements Function2<CommonDialog, Object, Unit> {
    public final Context context;
    public final CharSequence message;

    public MessageContentBinder(Context context, CharSequence message) {
        this.context = context;
        this.message = message;
    }

    @Override
    public final Unit invoke(CommonDialog dialog, Object viewBinding) {
        MessageDialogBinding binding = (MessageDialogBinding) viewBinding;
        binding.message.setText(this.message);
        // The stored context is used only here, to pass to the height limit.
        DialogHelper.limitScrollHeight(this.context, binding.scroll);
        return Unit.INSTANCE;
    }
}
