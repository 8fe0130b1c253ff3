package dialog;

import android.widget.ScrollView;

/** Caps the batch-delete dialog's plugin list at maxHeight pixels, as MaxHeightRunnable does. */
public final class ScrollLimitTask implements Runnable {
    private final MaxHeightRunnable cap;

    public ScrollLimitTask(ScrollView scrollView, int maxHeight) {
        this.cap = new MaxHeightRunnable(scrollView, maxHeight);
    }

    @Override
    public final void run() {
        this.cap.run();
    }
}
