/*
 * Carries the paused state of LxSourceCatalog.albumSongsKw across a suspension: one saved string,
 * the step label and the value the awaited call delivered.
 */
package app.lx;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/** ContinuationImpl subclass for {@link LxSourceCatalog#albumSongsKw}. */
@DebugMetadata(c = "me.brinobex.music.plugin.lx.LxSourceCatalog", f = "LxSourceCatalog.kt", l = 924, m = "albumSongsKw")
public final class AlbumSongsKwContinuation extends ContinuationImpl {
    public String first;
    public int label;
    public Object result;
    public final LxSourceCatalog owner;

    public AlbumSongsKwContinuation(LxSourceCatalog owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flagging label with the sign bit lets albumSongsKw recognise its own frame on re-entry
        // and resume at the stored step.
        this.label |= Integer.MIN_VALUE;
        return this.owner.albumSongsKw(null, 0, 0, this);
    }
}
