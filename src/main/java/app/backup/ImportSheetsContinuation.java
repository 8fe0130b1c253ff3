/*
 * Holds the state of a suspended BackupImporter.importSheets call: its iterator, index and
 * ImportContext. On resume, invokeSuspend stores the delivered value in item and sets the sign bit
 * of flags. It then calls the static BackupImporter.importSheets with owner, null arguments and
 * this object.
 */
package app.backup;

import java.util.Iterator;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import playlist.BackupImporter.ImportContext;

@DebugMetadata(c = "example.app.music.service.playlist.BackupImporter", f = "BackupImporter.kt", l = 424, m = "importSheets")
public final class ImportSheetsContinuation extends ContinuationImpl {
    public ImportContext mutex;
    public final BackupImporter owner;
    public Iterator iterator;
    public int index;
    public Object item;
    public int flags;

    public ImportSheetsContinuation(BackupImporter owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object item) {
        this.item = item;
        this.flags |= Integer.MIN_VALUE;
        return BackupImporter.importSheets(this.owner, null, null, this);
    }
}
