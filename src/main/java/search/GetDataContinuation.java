/*
 * Continuation state for the fragment's suspending page fetch: each resume stores the result and
 * calls searchPluginPage again with this fragment, page 0 and this object.
 */
package search;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "me.brinobex.music.search.BasePluginSearchFragment", f = "BasePluginSearchFragment.kt", l = 154, m = "getData$suspendImpl")
public final class GetDataContinuation<T> extends ContinuationImpl {
    /**
     * These fields keep values and the resume point across a suspension.
     */
    public int state;
    public Object result;
    public int label;
    public final BasePluginSearchFragment<T> fragment;
    public BasePluginSearchFragment savedFragment;

    public GetDataContinuation(BasePluginSearchFragment<T> fragment, ContinuationImpl completion) {
        super(completion);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit of label is set on every resume, before re-entering the fetch.
        this.label |= Integer.MIN_VALUE;
        return BasePluginSearchFragment.searchPluginPage(this.fragment, 0, this);
    }
}
