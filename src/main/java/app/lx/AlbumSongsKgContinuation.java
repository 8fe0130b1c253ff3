/*
 * Keeps the paused state of LxSourceCatalog.albumSongsKg while it waits on a suspending call; only
 * the step label and the delivered result are stored here.
 */
package app.lx;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/** ContinuationImpl subclass for {@link LxSourceCatalog#albumSongsKg}. */
@DebugMetadata(c = "me.brinobex.music.plugin.lx.LxSourceCatalog", f = "LxSourceCatalog.kt", l = 946, m = "albumSongsKg")
public final class AlbumSongsKgContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final LxSourceCatalog owner;

    public AlbumSongsKgContinuation(LxSourceCatalog owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label tells albumSongsKg that this frame is resuming, so it picks up at
        // the saved step instead of starting a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.albumSongsKg(null, 0, 0, this);
    }
}
