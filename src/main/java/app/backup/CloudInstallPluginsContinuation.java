/*
 * Holds the state of a suspended CloudSyncProcessor.installPlugins call: its plugin collection and
 * counters. On resume, invokeSuspend records the delivered value and sets the sign bit of flags,
 * leaving the lower bits intact. It then re-enters owner.installPlugins with a null argument and
 * this object.
 */
package app.backup;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "example.app.music.service.playlist.CloudSyncProcessor", f = "CloudSyncProcessor.kt", l = 337, m = "installPlugins")
public final class CloudInstallPluginsContinuation extends ContinuationImpl {
    public final CloudSyncProcessor owner;
    public int count;
    public ag.a_2 plugins;
    public int pluginIndex;
    public Object result;
    public int total;
    public int flags;

    public CloudInstallPluginsContinuation(CloudSyncProcessor owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.flags |= Integer.MIN_VALUE;
        CloudSyncProcessor importer = CloudSyncProcessor.INSTANCE;
        return this.owner.installPlugins(null, this);
    }
}
