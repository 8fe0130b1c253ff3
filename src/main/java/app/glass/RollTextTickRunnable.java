/*
 * Provides a queued tick for a RollTextView. When run, it bumps the view's step and calls advance,
 * but only if the tickId it captured still matches and the view is still rolling. Ticks left over
 * from an earlier roll are therefore ignored.
 */
package app.glass;

import me.brinobex.music.widget.RollTextView;

public final class RollTextTickRunnable implements Runnable {
    public final int expectedTick;
    public final RollTextView view;

    public RollTextTickRunnable(int expectedTick, RollTextView view) {
        this.expectedTick = expectedTick;
        this.view = view;
    }

    @Override
    public final void run() {
        // 只有还是同一轮滚动时才推进一步。
        if (expectedTick == this.view.tickId && this.view.rolling) {
            RollTextView rollTextView = this.view;
            rollTextView.step = rollTextView.step + 1;
            this.view.advance();
        }
    }
}
