package dialog;

import android.view.ViewGroup;
import android.widget.ScrollView;

/** Caps a scroll view's height at maxHeight pixels once it has been laid out. */
public final class MaxHeightRunnable implements Runnable {
    public final ScrollView scrollView;
    public final int maxHeight;

    public MaxHeightRunnable(ScrollView scrollView, int maxHeight) {
        this.scrollView = scrollView;
        this.maxHeight = maxHeight;
    }

    @Override
    public final void run() {
        if (this.scrollView.getHeight() > this.maxHeight) {
            ViewGroup.LayoutParams params = this.scrollView.getLayoutParams();
            params.height = this.maxHeight;
            this.scrollView.setLayoutParams(params);
        }
    }
}
