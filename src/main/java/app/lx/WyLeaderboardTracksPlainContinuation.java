/*
 * Stores the paused state of LxLeaderboard.wyLeaderboardTracksPlain, holding an LxHostHttp
 * reference, the step label and the value the awaited call returned.
 */
package app.lx;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/** ContinuationImpl subclass for {@link LxLeaderboard#wyLeaderboardTracksPlain}. */
@DebugMetadata(c = "me.brinobex.music.plugin.lx.LxLeaderboard", f = "LxLeaderboard.kt", l = 333, m = "wyLeaderboardTracksPlain")
public final class WyLeaderboardTracksPlainContinuation extends ContinuationImpl {
    public int label;
    public LxHostHttp source;
    public Object result;
    public final LxLeaderboard owner;

    public WyLeaderboardTracksPlainContinuation(LxLeaderboard owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption, so wyLeaderboardTracksPlain restores source from this
        // frame and carries on at the saved step.
        this.label |= Integer.MIN_VALUE;
        return this.owner.wyLeaderboardTracksPlain(null, this);
    }
}
