/*
 * Ends a user scroll if one is still marked: it clears the flag and the selected seek line,
 * scrolls back to the active line with true passed, refreshes animations and redraws.
 */
package app.glass;

import me.brinobex.music.widget.KaraokeLrcView;

public final class LrcResetRunnable implements Runnable {
    public final KaraokeLrcView lrcView;

    public LrcResetRunnable(KaraokeLrcView lrcView) {
        this.lrcView = lrcView;
    }

    @Override
    public final void run() {
        KaraokeLrcView lrcView = this.lrcView;
        if (!lrcView.userScrolling) {
            return;
        }
        lrcView.userScrolling = false;
        lrcView.selectedSeekLine = null;
        lrcView.scrollToActive(true);
        lrcView.updateAnimations();
        lrcView.invalidate();
    }
}
