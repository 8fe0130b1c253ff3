/*
 * Saved state for the suspending SourceSwitcher.race, including the coroutine scope kept across
 * its suspension. invokeSuspend records the result, flags the sign bit of label to mark a
 * resumption and re-enters race. race then restores its values from these fields, not from the
 * null and zero arguments.
 */
package app.plugin;

import gc.CoroutineScope;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "me.brinobex.music.plugin.SourceSwitcher", f = "SourceSwitcher.kt", l = {160}, m = "race")
public final class RaceContinuation<T, R> extends ContinuationImpl {
    public CoroutineScope scope;
    public Object result;
    public int label;
    public final SourceSwitcher switcher;

    public RaceContinuation(SourceSwitcher sourceSwitcher, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.switcher = sourceSwitcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        SourceSwitcher sourceSwitcher = SourceSwitcher.INSTANCE;
        return switcher.race(null, 0L, null, this);
    }
}
