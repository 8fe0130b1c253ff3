/*
 * Stores the paused state of LxSourceCatalog.searchSheetsKw: a string, an index, a page number,
 * the step label and the delivered result.
 */
package app.lx;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/** ContinuationImpl subclass for {@link LxSourceCatalog#searchSheetsKw}. */
@DebugMetadata(c = "me.brinobex.music.plugin.lx.LxSourceCatalog", f = "LxSourceCatalog.kt", l = {350, 356}, m = "searchSheetsKw")
public final class SearchSheetsKwContinuation extends ContinuationImpl {
    public String first;
    public int label;
    public Object result;
    public int index;
    public int page;
    public final LxSourceCatalog owner;

    public SearchSheetsKwContinuation(LxSourceCatalog owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marking label with the sign bit makes searchSheetsKw recognise its own frame and resume
        // at the saved step with the fields restored.
        this.label |= Integer.MIN_VALUE;
        return this.owner.searchSheetsKw(null, 0, 0, this);
    }
}
