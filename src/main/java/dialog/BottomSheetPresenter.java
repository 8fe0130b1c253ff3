package dialog;

import android.view.Gravity;
import android.view.Window;

import dialog2.CommonDialog;
import dialog2.DialogBuilder;

/** Shows a CommonDialog built from a DialogBuilder as a sheet at the bottom of the screen. */
public final class BottomSheetPresenter {
    private BottomSheetPresenter() {
    }

    public static CommonDialog show(DialogBuilder builder) {
        CommonDialog dialog = new CommonDialog(builder);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
        dialog.show();
        return dialog;
    }
}
