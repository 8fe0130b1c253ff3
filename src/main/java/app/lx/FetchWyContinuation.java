/*
 * Resume state for LxSourceLyric.fetchWy: L$1 keeps an Iterator across suspensions, and
 * invokeSuspend stores the resumed value in L$0 before re-entering fetchWy with this object.
 */
package app.lx;

import java.util.Iterator;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "me.brinobex.music.plugin.lx.LxSourceLyric", f = "LxSourceLyric.kt", l = 728, m = "fetchWy")
public final class FetchWyContinuation extends ContinuationImpl {
    public Object L$0;
    public Iterator L$1;
    public int label;
    public final LxSourceLyric this$0;

    public FetchWyContinuation(LxSourceLyric lxSourceLyric, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = lxSourceLyric;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.L$0 = obj;
        // The sign bit marks a resume; the low bits keep the step.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchWy(null, this);
    }
}
