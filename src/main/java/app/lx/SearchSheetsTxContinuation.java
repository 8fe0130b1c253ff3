/*
 * Holds the paused state of LxSourceCatalog.searchSheetsTx: a string, an index, a page number, the
 * step label and the delivered result.
 */
package app.lx;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/** ContinuationImpl subclass for {@link LxSourceCatalog#searchSheetsTx}. */
@DebugMetadata(c = "me.brinobex.music.plugin.lx.LxSourceCatalog", f = "LxSourceCatalog.kt", l = {398, 402}, m = "searchSheetsTx")
public final class SearchSheetsTxContinuation extends ContinuationImpl {
    public String first;
    public int label;
    public Object result;
    public int index;
    public int page;
    public final LxSourceCatalog owner;

    public SearchSheetsTxContinuation(LxSourceCatalog owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws IOException, NoSuchAlgorithmException {
        this.result = obj;
        // The sign bit tells searchSheetsTx that this frame is resuming, so it continues from
        // label.
        this.label |= Integer.MIN_VALUE;
        return this.owner.searchSheetsTx(null, 0, 0, this);
    }
}
