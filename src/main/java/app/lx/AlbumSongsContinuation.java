/*
 * Holds the paused state of LxSourceCatalog.albumSongs so the call can suspend on I/O and later
 * carry on from the same step. Two strings, an int and the step label live in the public fields
 * between suspensions.
 */
package app.lx;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/** ContinuationImpl subclass for {@link LxSourceCatalog#albumSongs}. */
@DebugMetadata(c = "me.brinobex.music.plugin.lx.LxSourceCatalog", f = "LxSourceCatalog.kt", l = {311, 312, 313, 314, 315}, m = "albumSongs")
public final class AlbumSongsContinuation extends ContinuationImpl {
    public String first;
    public int label;
    public String second;
    public Object result;
    public int index;
    public final LxSourceCatalog owner;

    public AlbumSongsContinuation(LxSourceCatalog owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this frame as resumed, so albumSongs takes it as its own
        // saved state and continues from label rather than treating it as a new caller's
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.albumSongs(null, null, 0, 0, this);
    }
}
