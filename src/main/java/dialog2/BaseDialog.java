/*
 * Shows and dismisses a platform dialog without ever letting those calls throw. Showing happens
 * only when the context resolves to a live activity. Subclasses inherit these guarded calls and
 * cannot override them, because both methods are final.
 */
package dialog2;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import com.blankj.utilcode.util.ActivityUtils;

import com.blankj.utilcode.util.KeyboardUtils;

public class BaseDialog extends Dialog {

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public final void show() {
        // When no live activity backs the context, the dialog stays hidden and a warning with the
        // context is logged instead.
        if (ActivityUtils.isActivityAlive(ActivityUtils.getActivityByContext(getContext()))) {
            try {
                super.show();
            } catch (Throwable ignored) {
                // failures while showing are ignored
            }
            return;
        }
        Log.w("BaseDialog", "dialog can not show with context " + getContext());
    }

    @Override
    public final void dismiss() {
        try {
            // The keyboard is hidden first, before super.dismiss tears down the window it belongs
            // to; any failure in either step is swallowed.
            KeyboardUtils.hideSoftInput(getWindow());
            super.dismiss();
        } catch (Throwable ignored) {
            // failures while dismissing are ignored
        }
    }

}
