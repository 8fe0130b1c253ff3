/*
 * Keeps the paused state of LxSourceLyric.wyEapiPost, which saves only its step label and the
 * result delivered on resumption.
 */
package app.lx;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/** ContinuationImpl subclass for {@link LxSourceLyric#wyEapiPost}. */
@DebugMetadata(c = "me.brinobex.music.plugin.lx.LxSourceLyric", f = "LxSourceLyric.kt", l = 805, m = "wyEapiPost")
public final class WyEapiPostContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final LxSourceLyric owner;

    public WyEapiPostContinuation(LxSourceLyric owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // With the sign bit set, wyEapiPost treats this as a resumed frame and continues at label
        // rather than beginning a new request.
        this.label |= Integer.MIN_VALUE;
        return this.owner.wyEapiPost(null, null, null, this);
    }
}
