/*
 * Resume state for LxSourceCatalog.postJson: L$1 keeps an LxRequest across suspensions, and
 * invokeSuspend stores the resumed value in L$0 before calling postJson again with this object.
 */
package app.lx;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "me.brinobex.music.plugin.lx.LxSourceCatalog", f = "LxSourceCatalog.kt", l = 1261, m = "postJson")
public final class PostJsonContinuation extends ContinuationImpl {
    public Object L$0;
    public LxRequest L$1;
    public int label;
    public final LxSourceCatalog catalog;

    public PostJsonContinuation(LxSourceCatalog lxSourceCatalog, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.catalog = lxSourceCatalog;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.L$0 = obj;
        // The sign bit marks a resume, so postJson reuses this object.
        this.label |= Integer.MIN_VALUE;
        return this.catalog.postJson((String) null, null, (String) null, this);
    }
}
