/*
 * Resume state for LxSourceLyric.fetch: L$1 and L$2 keep a String and a LyricQuery across
 * suspensions, and each resume stores the incoming value in L$0 before calling fetch again with
 * this object.
 */
package app.lx;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "me.brinobex.music.plugin.lx.LxSourceLyric", f = "LxSourceLyric.kt", l = {117, 118, 119, 120}, m = "fetch")
public final class FetchLyricContinuation extends ContinuationImpl {
    public Object L$0;
    public String L$1;
    public LxSourceLyric.LyricQuery L$2;
    public int label;
    public final LxSourceLyric this$0;

    public FetchLyricContinuation(LxSourceLyric lxSourceLyric, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = lxSourceLyric;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.L$0 = obj;
        // The sign bit marks a resume, so fetch reuses this object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetch(null, null, this);
    }
}
