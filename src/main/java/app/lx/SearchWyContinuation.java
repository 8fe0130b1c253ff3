/*
 * Resume state for the static LxTipSearch.searchWy: no owner object is held, and each resume
 * stores the incoming value in L$0 before calling searchWy again with this object.
 */
package app.lx;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "me.brinobex.music.plugin.lx.LxTipSearch", f = "LxTipSearch.kt", l = 55, m = "searchWy")
public final class SearchWyContinuation extends ContinuationImpl {
    public Object L$0;
    public int label;

    public SearchWyContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.L$0 = $result;
        // The sign bit marks a resume.
        this.label |= Integer.MIN_VALUE;
        return LxTipSearch.searchWy(null, this);
    }
}
