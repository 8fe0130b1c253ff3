/*
 * Holds the state of a suspended PlaylistImportProcessor.fetchLxSongs call: the title and artist,
 * the two callbacks, the songs ArrayList and the loop counters. On resume, invokeSuspend records
 * the value and sets the sign bit of flags. It then re-enters owner.fetchLxSongs with four null
 * arguments and this object as continuation.
 */
package app.backup;

import java.util.ArrayList;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "example.app.music.service.playlist.PlaylistImportProcessor", f = "PlaylistImportProcessor.kt", l = 133, m = "fetchLxSongs")
public final class FetchLxSongsContinuation extends ContinuationImpl {
    public String title;
    public String artist;
    public final PlaylistImportProcessor owner;
    public vb.a_2 onFetch;
    public vb.l_2 onProgress;
    public ArrayList songs;
    public int index;
    public int count;
    public Object result;
    public int flags;

    public FetchLxSongsContinuation(PlaylistImportProcessor owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.flags |= Integer.MIN_VALUE;
        return this.owner.fetchLxSongs(null, null, null, null, this);
    }
}
