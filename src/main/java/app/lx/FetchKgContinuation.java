/*
 * Resume state for LxSourceLyric.fetchKg: the long, int and extra L$ fields hold fetchKg's values
 * across suspensions, and invokeSuspend stores the resumed value in L$0 before calling fetchKg
 * again with this object.
 */
package app.lx;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "me.brinobex.music.plugin.lx.LxSourceLyric", f = "LxSourceLyric.kt", l = {194, 212, 218}, m = "fetchKg")
public final class FetchKgContinuation extends ContinuationImpl {
    public long J$0;
    public long J$1;
    public long J$2;
    public int I$0;
    public int I$1;
    public Object L$0;
    public ag.a_2 L$1;
    public String L$2;
    public String L$3;
    public int label;
    public final LxSourceLyric this$0;

    public FetchKgContinuation(LxSourceLyric lxSourceLyric, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = lxSourceLyric;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.L$0 = obj;
        // The sign bit marks a resume, so fetchKg reuses this object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchKg(null, this);
    }
}
