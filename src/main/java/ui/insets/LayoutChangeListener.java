package ui.insets;

import android.view.View;

/**
 * One-shot layout listener of EdgeToEdgeHelper: after the first completed layout of the content
 * view it sizes the scrim to the view, then removes itself.
 */
public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final EdgeToEdgeHelper helper;

    public LayoutChangeListener(EdgeToEdgeHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
        view.removeOnLayoutChangeListener(this);
        this.helper.scrim.setBounds(0, 0, this.helper.contentView.getWidth(),
                this.helper.contentView.getHeight());
    }
}
