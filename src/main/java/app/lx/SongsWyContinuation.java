/*
 * Holds the paused state of LxLeaderboard.songsWy between suspensions: two strings, an index, the
 * step label and the value the awaited call delivered.
 */
package app.lx;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/** ContinuationImpl subclass for {@link LxLeaderboard#songsWy}. */
@DebugMetadata(c = "me.brinobex.music.plugin.lx.LxLeaderboard", f = "LxLeaderboard.kt", l = {309, 312}, m = "songsWy")
public final class SongsWyContinuation extends ContinuationImpl {
    public String first;
    public int label;
    public String second;
    public int index;
    public Object result;
    public final LxLeaderboard owner;

    public SongsWyContinuation(LxLeaderboard owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resumption, so songsWy carries on from label with these fields
        // instead of running as a new call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.songsWy(null, null, 0, this);
    }
}
