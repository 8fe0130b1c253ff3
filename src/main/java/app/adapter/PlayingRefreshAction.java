/*
 * Refresh callback shared by the lyric style options. It updates the fragment's background label,
 * then notifies its listener, and returns Unit.
 */
package app.adapter;

import kotlin.Unit;
import me.brinobex.music.main.playing.LyricAdjustFragment;
import kotlin.jvm.functions.Function0;

public final class PlayingRefreshAction implements Function0 {
    public final LyricAdjustFragment playingPage;

    public PlayingRefreshAction(LyricAdjustFragment lyricAdjustFragment) {
        this.playingPage = lyricAdjustFragment;
    }

    @Override
    public final Object invoke() {
        LyricAdjustFragment lyricAdjustFragment = this.playingPage;
        lyricAdjustFragment.updateBackgroundLabel();
        lyricAdjustFragment.refreshListener();
        return Unit.INSTANCE;
    }
}
