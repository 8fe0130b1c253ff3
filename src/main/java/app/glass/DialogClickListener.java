/*
 * Click listener whose action depends on kind: kind 0 toggles playback on the target PlayBar, and
 * any other kind treats the target as a CommonDialog and reports a click on item 0.
 */
package app.glass;

import android.view.KeyEvent;
import android.view.View;

import kotlin.Unit;
import dialog2.CommonDialog;
import kotlin.jvm.functions.Function2;
import me.brinobex.music.widget.PlayBar;

public final class DialogClickListener implements View.OnClickListener {
    public final int kind;
    public final KeyEvent.Callback target;

    public DialogClickListener(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                PlayBar.togglePlayback((PlayBar) this.target);
                break;
            default:
                // The target must be a CommonDialog here or the cast throws ClassCastException;
                // the item listener runs before dismissal, and only full-width dialogs are
                // dismissed.
                CommonDialog dialog = (CommonDialog) this.target;
                Function2<CommonDialog, Integer, Unit> listener = dialog.itemClickListener;
                if (listener != null) {
                    listener.invoke(dialog, 0);
                }
                if (dialog.fullWidth) {
                    dialog.dismiss();
                }
                break;
        }
    }
}
