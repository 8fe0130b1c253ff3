/*
 * Click listener with three behaviours. Action 0 selects tab 0 of a LyricAdjustFragment. Action 1
 * runs a Function0 target. Any other value forwards a click to a CommonDialog's item listener.
 */
package app.adapter;

import android.view.View;

import dialog2.CommonDialog;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import me.brinobex.music.main.playing.LyricAdjustFragment;

public final class PlayingClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public PlayingClickListener(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ((LyricAdjustFragment) this.target).selectTab(0);
                return;
            case 1:
                ((Function0) this.target).invoke();
                return;
            default:
                CommonDialog commonDialog = (CommonDialog) this.target;
                Function2<CommonDialog, Integer, Unit> function2 = commonDialog.itemClickListener;
                // Reports item index 1 to the listener. If no listener is set, the click is only
                // considered for dismissal.
                if (function2 != null) {
                    function2.invoke(commonDialog, 1);
                }
                // The dialog dismisses itself only when fullWidth is true; otherwise it stays open
                // after the click.
                if (commonDialog.fullWidth) {
                    commonDialog.dismiss();
                }
                return;
        }
    }
}
