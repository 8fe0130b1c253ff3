/*
 * Stores the paused state of LxSourceSearch.searchKw, keeping one string, an index and two
 * LxHostHttp references alive across its suspensions.
 */
package app.lx;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/** ContinuationImpl subclass for {@link LxSourceSearch#searchKw}. */
@DebugMetadata(c = "me.brinobex.music.plugin.lx.LxSourceSearch", f = "LxSourceSearch.kt", l = {161, 165}, m = "searchKw")
public final class SearchKwContinuation extends ContinuationImpl {
    public String first;
    public int label;
    public LxHostHttp source;
    public LxHostHttp source2;
    public Object result;
    public int index;
    public final LxSourceSearch owner;

    public SearchKwContinuation(LxSourceSearch owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption, so searchKw restores the saved values and continues at
        // label rather than running as a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.searchKw(null, 0, this);
    }
}
