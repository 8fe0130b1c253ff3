/*
 * Runs one animation frame for a KaraokeLrcView, whose fields hold the animation state. Each run
 * advances the playback clock, then steps the scroll animation, the fling scroller, the cascading
 * line slide and the smoothed line index, redraws once if any of them changed, and posts itself
 * again when the view's needsFrame asks for more. frameScheduled is cleared on entry and set again
 * only when it reposts.
 */
package app.glass;

import android.os.SystemClock;
import android.view.animation.PathInterpolator;
import android.widget.OverScroller;

import androidx.core.math.MathUtils;
import kotlin.ranges.RangesKt;
import me.brinobex.music.widget.KaraokeLrcView;

public final class LrcFrameUpdater implements Runnable {
    public final KaraokeLrcView lrcView;

    public LrcFrameUpdater(KaraokeLrcView lrcView) {
        this.lrcView = lrcView;
    }

    @Override
    public final void run() {
        KaraokeLrcView lrcView = this.lrcView;
        // Cleared first, so a detached view ends the loop with the flag false and can be posted
        // again later.
        lrcView.frameScheduled = false;
        if (!lrcView.attached) {
            return;
        }
        long elapsedRealtime = SystemClock.elapsedRealtime();
        boolean needsInvalidate = false;
        if (lrcView.playing && !lrcView.lyrics.isEmpty()) {
            // Playback time is extrapolated from the last seek anchor, e.g. anchor 30000 ms at
            // realtime 1000 and now 1500 gives 30500 ms; changes under 2 ms are ignored so the
            // active line is not recomputed each frame.
            long seekStartTime = lrcView.seekStartTime + (elapsedRealtime - lrcView.seekStartRealTime);
            if (Math.abs(seekStartTime - lrcView.currentTime) >= 2) {
                lrcView.currentTime = seekStartTime;
                lrcView.updateActiveLine();
                needsInvalidate = true;
            }
        }
        if (lrcView.scrollAnimating) {
            long durationMs = lrcView.scrollDurationMs;
            // Progress is the clamped fraction of elapsed time, e.g. start 1000, duration 400, now
            // 1200 gives 0.5; a non-positive duration jumps straight to 1 instead of dividing by
            // zero.
            float progress = durationMs <= 0 ? 1.0f : RangesKt.coerceIn(
                    (elapsedRealtime - lrcView.scrollStartTimeMs) / (float) durationMs, 0.0f, 1.0f);
            PathInterpolator interpolator = lrcView.lineSlideActive
                    ? lrcView.wordInterpolator
                    : lrcView.scrollInterpolator;
            float startOffset = lrcView.scrollStartOffset;
            lrcView.scrollOffset = startOffset
                    + (interpolator.getInterpolation(progress) * (lrcView.scrollTargetOffset - startOffset));
            if (progress >= 1.0f) {
                lrcView.scrollAnimating = false;
            }
            needsInvalidate = true;
        }
        OverScroller overScroller = lrcView.scroller;
        if (overScroller.computeScrollOffset()) {
            lrcView.scrollOffset = RangesKt.coerceIn(overScroller.getCurrY(), 0.0f,
                    lrcView.maxScrollOffset());
            needsInvalidate = true;
        }
        if (lrcView.lineSlideActive) {
            long elapsedTime = elapsedRealtime - lrcView.slideStartTimeMs;
            // The shared slide uses ease-out 1-(1-t)^2 with t = elapsed/550 clamped to 0..1, e.g.
            // 275 ms gives 0.75 of slideOffset.
            float slideAmount = lrcView.slideOffset
                    * (1.0f
                            - (1.0f - RangesKt.coerceIn(((float) elapsedTime) / 550L, 0.0f, 1.0f))
                                    * (1.0f - MathUtils.clamp(((float) elapsedTime) / 550L, 0.0f, 1.0f)));
            int lineIndex = lrcView.slideTargetIndex + 1;
            // Only up to 16 lines after the target line are moved, stopping at the last lyric.
            int min = Math.min(lrcView.slideTargetIndex + 16, lrcView.lyrics.size() - 1);
            float maxOffset = 0.0f;
            long slideDuration;
            while (true) {
                slideDuration = lrcView.slideDurationMs;
                if (lineIndex > min) {
                    break;
                }
                // Each line starts its own 550 ms ease a further slideDurationMs later; until then
                // it keeps the full shared amount, after that its own eased progress is
                // subtracted, floored at 0. Example: slideDurationMs 40, second line after the
                // target, elapsed 355 ms: delay 80, own t 0.5 gives 0.75, shared gives about
                // 0.874, so the offset is about 0.124 of slideOffset.
                long lineDelay = (lineIndex - lrcView.slideTargetIndex) * slideDuration;
                float lineOffset = elapsedTime < lineDelay
                        ? slideAmount
                        : Math.max(0.0f,
                                slideAmount
                                        - (lrcView.slideOffset
                                                * (1.0f
                                                        - (1.0f
                                                                - RangesKt.coerceIn(
                                                                        ((float)
                                                                                        (elapsedTime
                                                                                                - lineDelay))
                                                                                / 550L,
                                                                        0.0f,
                                                                        1.0f))
                                                                * (1.0f
                                                                        - RangesKt.coerceIn(
                                                                                ((float)
                                                                                                (elapsedTime
                                                                                                        - lineDelay))
                                                                                        / 550L,
                                                                                0.0f,
                                                                                1.0f)))));
                // The running maximum means stored offsets never decrease down the list.
                maxOffset = Math.max(lineOffset, maxOffset);
                lrcView.lineSlideOffsets.put(lineIndex, maxOffset);
                lineIndex++;
            }
            // The cascade ends once 16 slide steps plus the 550 ms ease have passed, and the
            // view's scroll state is then reset.
            if (elapsedTime >= (slideDuration * 16) + 550) {
                lrcView.resetScrollState();
            }
            needsInvalidate = true;
        }
        if (lrcView.smoothCurrentIndex != lrcView.smoothIndex) {
            float progress =
                    RangesKt.coerceIn((elapsedRealtime - lrcView.smoothStartTimeMs) / 220f, 0.0f, 1.0f);
            // Eases the displayed index from lastSmoothIndex to smoothIndex over 220 ms with cubic
            // ease-out 1-(1-p)^3, e.g. from 3 to 4 at p 0.5 gives 3.875.
            lrcView.smoothCurrentIndex =
                    lrcView.lastSmoothIndex
                            + ((lrcView.smoothIndex - lrcView.lastSmoothIndex)
                                    * (1.0f
                                            - (1.0f
                                                    * (1.0f
                                                            - RangesKt.coerceIn(progress, 0.0f, 1.0f))
                                                    * (1.0f
                                                            - RangesKt.coerceIn(progress, 0.0f, 1.0f))
                                                    * (1.0f
                                                            - RangesKt.coerceIn(progress, 0.0f, 1.0f)))));
            // Snapping exactly to the target makes the inequality above false, which ends this
            // animation.
            if (progress >= 1.0f) {
                lrcView.smoothCurrentIndex = lrcView.smoothIndex;
            }
            needsInvalidate = true;
        }
        if (needsInvalidate) {
            lrcView.invalidate();
        }
        // Reposts only when needsFrame reports pending work for this time, so an idle view stops
        // requesting frames.
        if (lrcView.needsFrame(elapsedRealtime)) {
            lrcView.frameScheduled = true;
            lrcView.postOnAnimation(lrcView.frameUpdater);
        }
    }
}
