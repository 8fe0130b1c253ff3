/*
 * Resume state for LxSourceLyric.fetchWyById: L$1 to L$4 keep its values across suspensions, and
 * each resume stores the incoming value in L$0 and re-enters fetchWyById with this object.
 */
package app.lx;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "me.brinobex.music.plugin.lx.LxSourceLyric", f = "LxSourceLyric.kt", l = {736, 749, 753, 760, 764}, m = "fetchWyById")
public final class FetchWyByIdContinuation extends ContinuationImpl {
    public Object L$0;
    public String L$1;
    public ag.d_2 L$2;
    public String L$3;
    public hb.o_2 L$4;
    public int label;
    public final LxSourceLyric this$0;

    public FetchWyByIdContinuation(LxSourceLyric lxSourceLyric, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = lxSourceLyric;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.L$0 = obj;
        // The sign bit marks a resume, so fetchWyById reuses this object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchWyById(null, this);
    }
}
