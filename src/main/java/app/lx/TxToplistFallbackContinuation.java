/*
 * Stores the paused state of LxLeaderboard.txToplistFallback: a string, an index, an LxHostHttp
 * reference, the step label and the delivered result.
 */
package app.lx;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/** ContinuationImpl subclass for {@link LxLeaderboard#txToplistFallback}. */
@DebugMetadata(c = "me.brinobex.music.plugin.lx.LxLeaderboard", f = "LxLeaderboard.kt", l = 384, m = "txToplistFallback")
public final class TxToplistFallbackContinuation extends ContinuationImpl {
    public String first;
    public int label;
    public LxHostHttp source;
    public Object result;
    public int index;
    public final LxLeaderboard owner;

    public TxToplistFallbackContinuation(LxLeaderboard owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marking label with the sign bit lets txToplistFallback recognise its own frame on
        // re-entry and continue from the saved step.
        this.label |= Integer.MIN_VALUE;
        return this.owner.txToplistFallback(null, null, 0, this);
    }
}
