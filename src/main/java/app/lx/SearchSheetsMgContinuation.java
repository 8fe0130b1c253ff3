package app.lx;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/** ContinuationImpl subclass for {@link LxSourceCatalog#searchSheetsMg}. */
@DebugMetadata(c = "me.brinobex.music.plugin.lx.LxSourceCatalog", f = "LxSourceCatalog.kt", l = 445, m = "searchSheetsMg")
public final class SearchSheetsMgContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final LxSourceCatalog owner;

    public SearchSheetsMgContinuation(LxSourceCatalog owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption, so searchSheetsMg reuses this frame. Only result and
        // label carry state, so the null and zero arguments go unread.
        this.label |= Integer.MIN_VALUE;
        return this.owner.searchSheetsMg(null, 0, 0, this);
    }
}
