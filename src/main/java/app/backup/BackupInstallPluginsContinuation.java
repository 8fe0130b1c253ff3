/*
 * Holds the state of a suspended BackupImporter.installPlugins call, with its plugin set, counters
 * and ImportContext. On resume, invokeSuspend keeps the delivered value in item and sets the sign
 * bit of flags. It then calls owner.installPlugins again, passing null arguments and this object
 * as continuation.
 */
package app.backup;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import playlist.BackupImporter.ImportContext;

@DebugMetadata(c = "example.app.music.service.playlist.BackupImporter", f = "BackupImporter.kt", l = 252, m = "installPlugins")
public final class BackupInstallPluginsContinuation extends ContinuationImpl {
    public ImportContext mutex;
    public final BackupImporter owner;
    public ag.a_2 pluginSet;
    public int count;
    public int index;
    public Object item;
    public int flags;

    public BackupInstallPluginsContinuation(BackupImporter owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object item) {
        this.item = item;
        this.flags |= Integer.MIN_VALUE;
        BackupImporter importer = BackupImporter.INSTANCE;
        return this.owner.installPlugins(null, null, this);
    }
}
