/*
 * Resume state for LxLeaderboard.loadMeta: invokeSuspend stores the resumed value in L$0 and calls
 * loadMeta again with this object as its continuation.
 */
package app.lx;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "me.brinobex.music.plugin.lx.LxLeaderboard", f = "LxLeaderboard.kt", l = 139, m = "loadMeta")
public final class LoadMetaContinuation extends ContinuationImpl {
    public Object L$0;
    public int label;
    public final LxLeaderboard leaderboard;

    public LoadMetaContinuation(LxLeaderboard lxLeaderboard, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.leaderboard = lxLeaderboard;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.L$0 = obj;
        // The sign bit marks a resume; the low bits keep the step.
        this.label |= Integer.MIN_VALUE;
        return this.leaderboard.loadMeta(this);
    }
}
