/*
 * Resumption record for SourceSwitcher's firstAttempt step. It holds object slots, two long slots,
 * the result and a label, and on resume it calls resolveWithFallback on the captured
 * SourceSwitcher, passing itself last.
 */
package app.plugin;

import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/* compiled from: SourceSwitcher.kt */
@DebugMetadata(c = "me.brinobex.music.plugin.SourceSwitcher", f = "SourceSwitcher.kt", l = {70, 81, 89}, m = "firstAttempt")
public final class FirstAttemptContinuation extends ContinuationImpl {
    // Typed slots for a TrackInfo, a SearchQuery, a String, a List and two longs; none is read
    // inside this class.
    public TrackInfo L$0;
    public SearchQuery L$1;
    public String L$2;
    public List L$3;
    public long J$0;
    public long J$1;
    public Object result;
    public int label;
    public final SourceSwitcher this$0;

    public FirstAttemptContinuation(SourceSwitcher sourceSwitcher, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = sourceSwitcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Null arguments are passed, with this continuation as the final argument.
        return this.this$0.resolveWithFallback(null, null, null, this);
    }
}
