/*
 * Stores what LxArtistSource.derivedSongs needs to resume after suspending: one string, the step
 * label and the result handed back by the awaited call.
 */
package app.lx;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/** ContinuationImpl subclass for {@link LxArtistSource#derivedSongs}. */
@DebugMetadata(c = "me.brinobex.music.plugin.lx.LxArtistSource", f = "LxArtist.kt", l = {147, 151, 152}, m = "derivedSongs")
public final class DerivedSongsContinuation extends ContinuationImpl {
    public String first;
    public int label;
    public Object result;
    public final LxArtistSource owner;

    public DerivedSongsContinuation(LxArtistSource owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // With the sign bit set, derivedSongs reads its progress from this frame and resumes at
        // label rather than beginning again.
        this.label |= Integer.MIN_VALUE;
        return this.owner.derivedSongs(null, this);
    }
}
