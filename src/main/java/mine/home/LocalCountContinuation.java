/*
 * Continuation for MineFragment's suspending countSongs: it stores the value it is resumed with
 * and re-enters countSongs with itself, so the state machine continues from its label.
 */
package mine.home;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "me.brinobex.music.mine.home.MineFragment", f = "MineFragment.kt", l = {261}, m = "localCount")
public final class LocalCountContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MineFragment fragment;

    public LocalCountContinuation(MineFragment fragment, ContinuationImpl completion) {
        super(completion);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // marks this continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return MineFragment.countSongs(this.fragment, this);
    }
}
