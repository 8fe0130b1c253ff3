/*
 * Resume state for LxSourceLyric.fetchKw: invokeSuspend keeps the resumed value in L$0 and calls
 * fetchKw again with this object as its continuation.
 */
package app.lx;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "me.brinobex.music.plugin.lx.LxSourceLyric", f = "LxSourceLyric.kt", l = 350, m = "fetchKw")
public final class FetchKwContinuation extends ContinuationImpl {
    public Object L$0;
    public int label;
    public final LxSourceLyric this$0;

    public FetchKwContinuation(LxSourceLyric lxSourceLyric, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = lxSourceLyric;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.L$0 = obj;
        // The sign bit marks a resume; the low bits keep fetchKw's step.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchKw(null, this);
    }
}
