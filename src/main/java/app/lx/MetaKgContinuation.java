/*
 * Resume state for LxLeaderboard.metaKg: L$1 keeps an LxRequest across suspensions, and
 * invokeSuspend stores the resumed value in L$0 before calling metaKg again with this object.
 */
package app.lx;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "me.brinobex.music.plugin.lx.LxLeaderboard", f = "LxLeaderboard.kt", l = 251, m = "metaKg")
public final class MetaKgContinuation extends ContinuationImpl {
    public Object L$0;
    public LxRequest L$1;
    public int label;
    public final LxLeaderboard leaderboard;

    public MetaKgContinuation(LxLeaderboard lxLeaderboard, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.leaderboard = lxLeaderboard;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.L$0 = obj;
        // The sign bit marks a resume, so metaKg reuses this object.
        this.label |= Integer.MIN_VALUE;
        return this.leaderboard.metaKg(this);
    }
}
