/*
 * Holds the paused state of LxSourceSearch.searchKg: a string, the LxHostHttp it keeps using, a
 * page number, an index, the step label and the result.
 */
package app.lx;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/** ContinuationImpl subclass for {@link LxSourceSearch#searchKg}. */
@DebugMetadata(c = "me.brinobex.music.plugin.lx.LxSourceSearch", f = "LxSourceSearch.kt", l = {231, 232}, m = "searchKg")
public final class SearchKgContinuation extends ContinuationImpl {
    public String first;
    public int label;
    public LxHostHttp source;
    public Object result;
    public int page;
    public int index;
    public final LxSourceSearch owner;

    public SearchKgContinuation(LxSourceSearch owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // With the sign bit set, searchKg treats this as its own resumed frame and carries on at
        // the saved step instead of beginning a new search.
        this.label |= Integer.MIN_VALUE;
        return this.owner.searchKg(null, 0, this);
    }
}
