/*
 * Keeps two Strings and an LxLeaderboard from a paused RankingViewModel.load call, together with
 * its label and resumed value. On resume it stores the value, sets the sign bit of label and calls
 * load again on its view model with a null argument and itself.
 */
package app.ranking;

import app.lx.LxLeaderboard;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/** State held across a [load] call. */
@DebugMetadata(c = "me.brinobex.music.discover.ranking.viewmodel.RankingViewModel", f = "RankingViewModel.kt", l = {29, 31}, m = "load")
public final class RankingLoadContinuation extends ContinuationImpl {
    public String L$0;
    public LxLeaderboard L$1;
    public String L$2;
    public int label;
    public Object result;
    public final RankingViewModel this$0;

    public RankingLoadContinuation(RankingViewModel rankingViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = rankingViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.load(null, this);
    }
}
