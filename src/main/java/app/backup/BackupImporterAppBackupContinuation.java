/*
 * Holds the state of a suspended importAppBackup call on BackupImporter: its sets, playlists, loop
 * indexes and ImportContext between suspension points. On resume, invokeSuspend stores the
 * delivered value and sets the sign bit of flags. It then calls the static
 * BackupImporter.importAppBackup again with owner, null arguments and this object.
 */
package app.backup;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import playlist.BackupImporter.ImportContext;

@DebugMetadata(c = "example.app.music.service.playlist.BackupImporter", f = "BackupImporter.kt", l = {193, 201, 209, 220}, m = "importAppBackup")
public final class BackupImporterAppBackupContinuation extends ContinuationImpl {
    public ImportContext mutex;
    public final BackupImporter owner;
    public ag.a_2 songSet;
    public ag.a_2 favoriteSet;
    public ag.a_2 historySet;
    public int playlistIndex;
    public ag.d_2 playlists;
    public Object result;
    public int songIndex;
    public int flags;

    public BackupImporterAppBackupContinuation(BackupImporter owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.flags |= Integer.MIN_VALUE;
        return BackupImporter.importAppBackup(this.owner, null, null, this);
    }
}
