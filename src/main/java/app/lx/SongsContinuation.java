/*
 * Resume state for LxLeaderboard.songs: I$0, L$1 and L$2 keep an int, a Board and a String across
 * suspensions, and invokeSuspend stores the resumed value in L$0 before calling songs again with
 * this object.
 */
package app.lx;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "me.brinobex.music.plugin.lx.LxLeaderboard", f = "LxLeaderboard.kt", l = {283, 284, 285, 286}, m = "songs")
public final class SongsContinuation extends ContinuationImpl {
    public int I$0;
    public Object L$0;
    public LxLeaderboard.Board L$1;
    public String L$2;
    public int label;
    public final LxLeaderboard leaderboard;

    public SongsContinuation(LxLeaderboard lxLeaderboard, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.leaderboard = lxLeaderboard;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.L$0 = obj;
        // The sign bit marks a resume.
        this.label |= Integer.MIN_VALUE;
        return this.leaderboard.songs((String) null, 0, this);
    }
}
