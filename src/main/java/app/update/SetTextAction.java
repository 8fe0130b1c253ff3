/*
 * Callback that puts its stored text into the content view of an announcement dialog binding and
 * returns Unit.
 */
package app.update;

import dialog2.CommonDialog;

import kotlin.Unit;

import ui.binding.AnnouncementDialogBinding;

import kotlin.jvm.functions.Function2;

public final class SetTextAction implements Function2 {

    public final String text;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CommonDialog binding = (CommonDialog) obj;
        AnnouncementDialogBinding dialogBinding = (AnnouncementDialogBinding) obj2;
        dialogBinding.content.setText(text);
        return Unit.INSTANCE;
    }

    /**
     * The text is fixed at construction, so one instance always shows the same announcement.
     */
    public SetTextAction(String str) {
        this.text = str;
    }
}
