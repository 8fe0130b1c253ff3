package dialog;

import dialog2.CommonDialog;
import dialog2.DialogBuilder;

/** Shows a centered CommonDialog built from a DialogBuilder. */
public final class DialogLauncher {
    private DialogLauncher() {
    }

    public static CommonDialog show(DialogBuilder builder) {
        CommonDialog dialog = new CommonDialog(builder);
        dialog.show();
        return dialog;
    }
}
