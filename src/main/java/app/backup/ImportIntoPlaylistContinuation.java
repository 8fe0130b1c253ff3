/*
 * Holds the state of a suspended BackupImporter.importIntoPlaylist call together with its
 * ImportContext. On resume, invokeSuspend stores the delivered value in input and sets the sign
 * bit of flags. It then re-enters owner.importIntoPlaylist with three null arguments and this
 * object as continuation.
 */
package app.backup;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import playlist.BackupImporter.ImportContext;

@DebugMetadata(c = "example.app.music.service.playlist.BackupImporter", f = "BackupImporter.kt", l = 434, m = "importIntoPlaylist")
public final class ImportIntoPlaylistContinuation extends ContinuationImpl {
    public ImportContext mutex;
    public final BackupImporter owner;
    public Object input;
    public int flags;

    public ImportIntoPlaylistContinuation(BackupImporter owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object input) {
        this.input = input;
        this.flags |= Integer.MIN_VALUE;
        BackupImporter importer = BackupImporter.INSTANCE;
        return this.owner.importIntoPlaylist(null, null, null, this);
    }
}
