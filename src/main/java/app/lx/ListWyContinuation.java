/*
 * Holds the paused state of LxArtistSource.listWy; the LxHostHttp in source is kept so the call
 * can use it again after resuming.
 */
package app.lx;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/** ContinuationImpl subclass for {@link LxArtistSource#listWy}. */
@DebugMetadata(c = "me.brinobex.music.plugin.lx.LxArtistSource", f = "LxArtist.kt", l = 73, m = "listWy")
public final class ListWyContinuation extends ContinuationImpl {
    public String first;
    public int label;
    public LxHostHttp source;
    public Object result;
    public final LxArtistSource owner;

    public ListWyContinuation(LxArtistSource owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resumption, so listWy continues from label with this frame rather
        // than starting a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.listWy(null, 0, 0, this);
    }
}
