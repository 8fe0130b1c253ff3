/*
 * Holds the state of a suspended CloudSyncProcessor.importFromCloud call: the cloud playlist list,
 * its iterator, running song and playlist counts and the LikeSongProcessor in use. On resume,
 * invokeSuspend stores the delivered value and sets the sign bit of flags with Integer.MIN_VALUE.
 * It then re-enters owner.importFromCloud with a null argument and this object as continuation.
 */
package app.backup;

import java.util.Iterator;
import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import app.likesong.LikeSongProcessor;

@DebugMetadata(c = "example.app.music.service.playlist.CloudSyncProcessor", f = "CloudSyncProcessor.kt", l = {264, 269, 270,
        271, 274}, m = "importFromCloud")
public final class CloudImportContinuation extends ContinuationImpl {
    public final CloudSyncProcessor owner;
    public int favoriteIndex;
    public List cloudPlaylists;
    public Iterator iterator;
    public int songIndex;
    public int playlistCount;
    public int playlistIndex;
    public Object result;
    public int songCount;
    public LikeSongProcessor source;
    public ag.d_2 playlists;
    public int flags;

    public CloudImportContinuation(CloudSyncProcessor owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.flags |= Integer.MIN_VALUE;
        return this.owner.importFromCloud(null, this);
    }
}
