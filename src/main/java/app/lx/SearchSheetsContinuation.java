/*
 * Holds the paused state of LxSourceCatalog.searchSheets between suspensions: two strings, an int,
 * the step label and the value the awaited call returned.
 */
package app.lx;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/** ContinuationImpl subclass for {@link LxSourceCatalog#searchSheets}. */
@DebugMetadata(c = "me.brinobex.music.plugin.lx.LxSourceCatalog", f = "LxSourceCatalog.kt", l = {210, 211, 212, 213, 214}, m = "searchSheets")
public final class SearchSheetsContinuation extends ContinuationImpl {
    public String first;
    public int label;
    public String second;
    public Object result;
    public int index;
    public final LxSourceCatalog owner;

    public SearchSheetsContinuation(LxSourceCatalog owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells searchSheets this frame is resuming, so it continues from
        // label with these fields instead of starting a new search.
        this.label |= Integer.MIN_VALUE;
        return this.owner.searchSheets(null, null, 0, 0, this);
    }
}
