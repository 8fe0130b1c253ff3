/*
 * Holds the paused state of LxArtistSource.list between suspensions: a string, an int counter, the
 * step label and the result of the awaited call.
 */
package app.lx;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/** ContinuationImpl subclass for {@link LxArtistSource#list}. */
@DebugMetadata(c = "me.brinobex.music.plugin.lx.LxArtistSource", f = "LxArtist.kt", l = {59, 60, 61}, m = "list")
public final class ListArtistsContinuation extends ContinuationImpl {
    public String first;
    public int label;
    public Object result;
    public int index;
    public final LxArtistSource owner;

    public ListArtistsContinuation(LxArtistSource owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells list that this frame is resuming, so it restores its fields
        // and continues from label.
        this.label |= Integer.MIN_VALUE;
        return this.owner.list(null, 0, 0, this);
    }
}
