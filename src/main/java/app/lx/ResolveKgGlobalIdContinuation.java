/*
 * Keeps the paused state of LxSourceCatalog.resolveKgGlobalId across its suspensions: two strings,
 * a boolean, an int, the step label and the delivered result.
 */
package app.lx;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/** ContinuationImpl subclass for {@link LxSourceCatalog#resolveKgGlobalId}. */
@DebugMetadata(c = "me.brinobex.music.plugin.lx.LxSourceCatalog", f = "LxSourceCatalog.kt", l = {563, 568}, m = "resolveKgGlobalId")
public final class ResolveKgGlobalIdContinuation extends ContinuationImpl {
    public String first;
    public int label;
    public String second;
    public Object result;
    public boolean flag;
    public int index;
    public final LxSourceCatalog owner;

    public ResolveKgGlobalIdContinuation(LxSourceCatalog owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells resolveKgGlobalId that this frame is resuming, so it restores
        // these fields and continues from label.
        this.label |= Integer.MIN_VALUE;
        return this.owner.resolveKgGlobalId(null, this);
    }
}
