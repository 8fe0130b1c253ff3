/*
 * Holds the paused state of LxLeaderboard.wyLeaderboardTracksEapi, keeping its LxHostHttp
 * reference along with the step label and the delivered result.
 */
package app.lx;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/** ContinuationImpl subclass for {@link LxLeaderboard#wyLeaderboardTracksEapi}. */
@DebugMetadata(c = "me.brinobex.music.plugin.lx.LxLeaderboard", f = "LxLeaderboard.kt", l = 320, m = "wyLeaderboardTracksEapi")
public final class WyLeaderboardTracksEapiContinuation extends ContinuationImpl {
    public int label;
    public LxHostHttp source;
    public Object result;
    public final LxLeaderboard owner;

    public WyLeaderboardTracksEapiContinuation(LxLeaderboard owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells wyLeaderboardTracksEapi that this frame is resuming, so it
        // takes the saved source from here and continues from label.
        this.label |= Integer.MIN_VALUE;
        return this.owner.wyLeaderboardTracksEapi(null, this);
    }
}
