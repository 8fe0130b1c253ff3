/*
 * Keeps the paused state of LxSourceLyric.wyyGetKaraoke across its suspensions: one string, the
 * step label and the delivered result.
 */
package app.lx;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/** ContinuationImpl subclass for {@link LxSourceLyric#wyyGetKaraoke}. */
@DebugMetadata(c = "me.brinobex.music.plugin.lx.LxSourceLyric", f = "LxSourceLyric.kt", l = {817, 848}, m = "wyyGetKaraoke")
public final class WyyGetKaraokeContinuation extends ContinuationImpl {
    public String first;
    public int label;
    public Object result;
    public final LxSourceLyric owner;

    public WyyGetKaraokeContinuation(LxSourceLyric owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flagging label with the sign bit lets wyyGetKaraoke recognise its own frame and resume
        // from the stored step instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.owner.wyyGetKaraoke(null, this);
    }
}
