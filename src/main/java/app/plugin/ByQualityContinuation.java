/*
 * Resumption record for SourceSwitcher's byQuality step. It carries typed object slots, a long
 * slot, the last result and a label, and on resume it hands itself back to
 * SourceSwitcher.resolveSource.
 */
package app.plugin;

import java.util.Iterator;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "me.brinobex.music.plugin.SourceSwitcher", f = "SourceSwitcher.kt", l = 208, m = "byQuality")
public final class ByQualityContinuation extends ContinuationImpl {
    /**
     * None of these slots is read inside this class.
     */
    public TrackInfo L$0;
    public SearchQuery L$1;
    public Iterator L$2;
    public String L$3;
    public long J$0;
    public Object result;
    public int label;
    public final SourceSwitcher this$0;

    public ByQualityContinuation(SourceSwitcher sourceSwitcher, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = sourceSwitcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label before re-entering, which is the Kotlin continuation
        // convention for marking the call as a resumption.
        this.label |= Integer.MIN_VALUE;
        // Static call with null and zero arguments, and this continuation as the last argument.
        return SourceSwitcher.resolveSource(this.this$0, null, null, null, 0L, this);
    }
}
