/*
 * Keeps the paused state of LxSourceSearch.searchMg, holding its LxHostHttp reference along with
 * the step label and the delivered result.
 */
package app.lx;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/** ContinuationImpl subclass for {@link LxSourceSearch#searchMg}. */
@DebugMetadata(c = "me.brinobex.music.plugin.lx.LxSourceSearch", f = "LxSourceSearch.kt", l = 564, m = "searchMg")
public final class SearchMgContinuation extends ContinuationImpl {
    public int label;
    public LxHostHttp source;
    public Object result;
    public final LxSourceSearch owner;

    public SearchMgContinuation(LxSourceSearch owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flagging label with the sign bit lets searchMg spot its own frame on re-entry and resume
        // at the stored step.
        this.label |= Integer.MIN_VALUE;
        return this.owner.searchMg(null, 0, this);
    }
}
