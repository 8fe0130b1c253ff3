/*
 * Resets the held view to fully opaque with no vertical translation when run.
 */
package app.glass;

import android.view.View;

public final class ViewResetRunnable implements Runnable {
    public final View view;

    public ViewResetRunnable(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        View v = this.view;
        v.setAlpha(1.0f);
        v.setTranslationY(0.0f);
    }
}
