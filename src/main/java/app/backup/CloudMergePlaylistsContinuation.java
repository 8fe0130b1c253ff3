/*
 * Holds the state of a suspended CloudSyncProcessor.mergePlaylists call: its plugin collection,
 * counters and matched tally. On resume, invokeSuspend records the delivered value and sets the
 * sign bit of flags, leaving the lower bits intact. It then re-enters owner.mergePlaylists with a
 * null argument and this object.
 */
package app.backup;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "example.app.music.service.playlist.CloudSyncProcessor", f = "CloudSyncProcessor.kt", l = 304, m = "mergePlaylists")
public final class CloudMergePlaylistsContinuation extends ContinuationImpl {
    public final CloudSyncProcessor owner;
    public int count;
    public int index;
    public int matched;
    public Object result;
    public ag.a_2 plugins;
    public int flags;
    public int total;

    public CloudMergePlaylistsContinuation(CloudSyncProcessor owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.flags |= Integer.MIN_VALUE;
        CloudSyncProcessor importer = CloudSyncProcessor.INSTANCE;
        return this.owner.mergePlaylists(null, this);
    }
}
