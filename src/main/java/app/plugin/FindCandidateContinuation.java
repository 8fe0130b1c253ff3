/*
 * Resumption record for SourceSwitcher's findCandidate step. On resume it stores the result, flags
 * the label, and re-enters matchFromSource on the captured SourceSwitcher with null arguments and
 * itself.
 */
package app.plugin;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "me.brinobex.music.plugin.SourceSwitcher", f = "SourceSwitcher.kt", l = {258, 261}, m = "findCandidate")
public final class FindCandidateContinuation extends ContinuationImpl {
    // This slot is not read inside this class.
    public SearchQuery L$0;
    public Object result;
    public int label;
    public final SourceSwitcher this$0;

    public FindCandidateContinuation(SourceSwitcher sourceSwitcher, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = sourceSwitcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label marks the re-entry as a resumption, following the Kotlin
        // continuation convention.
        this.label |= Integer.MIN_VALUE;
        SourceSwitcher sourceSwitcher = SourceSwitcher.INSTANCE;
        return this.this$0.matchFromSource(null, null, null, null, this);
    }
}
