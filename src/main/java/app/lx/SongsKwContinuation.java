/*
 * Stores the paused state of LxLeaderboard.songsKw: a string, an LxHostHttp reference, a page
 * number, the step label and the delivered result.
 */
package app.lx;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/** ContinuationImpl subclass for {@link LxLeaderboard#songsKw}. */
@DebugMetadata(c = "me.brinobex.music.plugin.lx.LxLeaderboard", f = "LxLeaderboard.kt", l = 469, m = "songsKw")
public final class SongsKwContinuation extends ContinuationImpl {
    public String first;
    public int label;
    public LxHostHttp source;
    public Object result;
    public int page;
    public final LxLeaderboard owner;

    public SongsKwContinuation(LxLeaderboard owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flagging label with the sign bit makes songsKw take this as its own resumed frame and
        // carry on at the saved step.
        this.label |= Integer.MIN_VALUE;
        return this.owner.songsKw(null, null, 0, this);
    }
}
