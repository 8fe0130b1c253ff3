/*
 * Resume state for LxSourceLyric.fetchTx: the int, long and further L$ fields keep fetchTx's
 * values across suspensions, and invokeSuspend puts the resumed value in L$0 before re-entering
 * fetchTx with this object.
 */
package app.lx;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "me.brinobex.music.plugin.lx.LxSourceLyric", f = "LxSourceLyric.kt", l = {491, 537}, m = "fetchTx")
public final class FetchTxContinuation extends ContinuationImpl {
    public int I$0;
    public Object L$0;
    public String L$1;
    public wb.t_2 L$2;
    public long J$0;
    public long J$1;
    public String L$3;
    public wb.t_2 L$4;
    public String L$5;
    public int label;
    public final LxSourceLyric this$0;

    public FetchTxContinuation(LxSourceLyric lxSourceLyric, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = lxSourceLyric;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.L$0 = obj;
        // The sign bit marks a resume; the low bits keep the step.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchTx(null, this);
    }
}
