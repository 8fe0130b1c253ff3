/*
 * Resume state for LxLeaderboard.directory: invokeSuspend stores the resumed value in L$0 and
 * calls directory again with this object, whose L$1 keeps a String across suspensions.
 */
package app.lx;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "me.brinobex.music.plugin.lx.LxLeaderboard", f = "LxLeaderboard.kt", l = {123, 124, 125}, m = "directory")
public final class DirectoryContinuation extends ContinuationImpl {
    public Object L$0;
    public String L$1;
    public int label;
    public final LxLeaderboard leaderboard;

    public DirectoryContinuation(LxLeaderboard lxLeaderboard, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.leaderboard = lxLeaderboard;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.L$0 = obj;
        // The sign bit marks a resume, so directory reuses this object.
        this.label |= Integer.MIN_VALUE;
        return this.leaderboard.directory((String) null, this);
    }
}
