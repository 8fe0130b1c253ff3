/*
 * Moves the lyric-adjust panel of a FoliaPlayingActivity. It finds the fragment tagged
 * "foliaPanel" and asks the activity for a popup position based on the ivPanel view. It then
 * stores that position in the fragment's arguments and has the fragment update its window layout.
 */
package app.adapter;

import kotlin.Pair;

import android.view.animation.PathInterpolator;

import androidx.fragment.app.Fragment;
import me.brinobex.music.main.playing.FoliaPlayingActivity;
import me.brinobex.music.main.playing.LyricAdjustFragment;

public final class FoliaPanelRunnable implements Runnable {
    public final FoliaPlayingActivity activity;

    public FoliaPanelRunnable(FoliaPlayingActivity foliaPlayingActivity) {
        this.activity = foliaPlayingActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PathInterpolator pathInterpolator = FoliaPlayingActivity.interpolator;
        FoliaPlayingActivity foliaPlayingActivity = this.activity;
        Fragment fragment = foliaPlayingActivity.getSupportFragmentManager().findFragmentByTag("foliaPanel");
        // The instanceof test also covers a null lookup, so a missing fragment or a different
        // fragment type ends the run quietly.
        LyricAdjustFragment lyricAdjustFragment = fragment instanceof LyricAdjustFragment ? (LyricAdjustFragment) fragment : null;
        if (lyricAdjustFragment == null) {
            return;
        }
        Pair position = foliaPlayingActivity.computePopupPosition(foliaPlayingActivity.getBinding().ivPanel);
        // The first value of the pair is stored as anchorTop and the second as height.
        int anchorTop = ((Number) position.getFirst()).intValue();
        int height = ((Number) position.getSecond()).intValue();
        // requireArguments throws IllegalStateException if the fragment was created without an
        // arguments bundle.
        lyricAdjustFragment.requireArguments().putInt("anchorTop", anchorTop);
        lyricAdjustFragment.requireArguments().putInt("height", height);
        lyricAdjustFragment.updateWindowLayout();
    }
}
