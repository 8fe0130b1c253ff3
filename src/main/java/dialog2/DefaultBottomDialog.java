/*
 * A final bottom-anchored dialog that adds nothing to BottomDialog.
 */
package dialog2;

import android.content.Context;

public final class DefaultBottomDialog extends BottomDialog {

    public DefaultBottomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

}
