/*
 * Keeps the paused state of LxLeaderboard.songsTx across its suspensions: two strings, an index,
 * an LxHostHttp reference, the step label and the result.
 */
package app.lx;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/** ContinuationImpl subclass for {@link LxLeaderboard#songsTx}. */
@DebugMetadata(c = "me.brinobex.music.plugin.lx.LxLeaderboard", f = "LxLeaderboard.kt", l = {363, 372}, m = "songsTx")
public final class SongsTxContinuation extends ContinuationImpl {
    public String first;
    public int label;
    public String second;
    public int index;
    public LxHostHttp source;
    public Object result;
    public final LxLeaderboard owner;

    public SongsTxContinuation(LxLeaderboard owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells songsTx that this frame is resuming, so it restores its state
        // and continues from label.
        this.label |= Integer.MIN_VALUE;
        return this.owner.songsTx(null, null, 0, this);
    }
}
