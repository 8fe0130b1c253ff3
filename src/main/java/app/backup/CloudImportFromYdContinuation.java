/*
 * Holds the state of a suspended CloudSyncProcessor.importFromYd call, including its counters and
 * LikeSongProcessor. On resume, invokeSuspend records the delivered value and sets the sign bit of
 * flags. It then re-enters owner.importFromYd with a null argument and this object as
 * continuation.
 */
package app.backup;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import app.likesong.LikeSongProcessor;

@DebugMetadata(c = "example.app.music.service.playlist.CloudSyncProcessor", f = "CloudSyncProcessor.kt", l = {286, 289, 290}, m = "importFromYd")
public final class CloudImportFromYdContinuation extends ContinuationImpl {
    public final CloudSyncProcessor owner;
    public int index;
    public int count;
    public Object result;
    public LikeSongProcessor source;
    public int flags;
    public ag.d_2 playlists;

    public CloudImportFromYdContinuation(CloudSyncProcessor owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.flags |= Integer.MIN_VALUE;
        return this.owner.importFromYd(null, this);
    }
}
