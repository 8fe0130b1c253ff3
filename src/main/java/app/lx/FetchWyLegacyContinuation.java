/*
 * Keeps the paused state of LxSourceLyric.fetchWyLegacy, which saves only its step label and the
 * value delivered on resumption.
 */
package app.lx;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/** ContinuationImpl subclass for {@link LxSourceLyric#fetchWyLegacy}. */
@DebugMetadata(c = "me.brinobex.music.plugin.lx.LxSourceLyric", f = "LxSourceLyric.kt", l = 866, m = "fetchWyLegacy")
public final class FetchWyLegacyContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final LxSourceLyric owner;

    public FetchWyLegacyContinuation(LxSourceLyric owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption, so fetchWyLegacy continues from label using this frame
        // instead of starting a new call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchWyLegacy(null, this);
    }
}
