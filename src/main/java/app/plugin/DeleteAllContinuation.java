/*
 * Keeps the state of PluginRepository.deleteAll between suspensions: the id list, a mutex, an int
 * and the step label. invokeSuspend re-enters deleteAll with this frame.
 */
package app.plugin;

import java.util.ArrayList;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.sync.Mutex;

@DebugMetadata(c = "me.brinobex.music.plugin.PluginRepository", f = "PluginRepository.kt", l = {454, 285}, m = "deleteAll")
public final class DeleteAllContinuation extends ContinuationImpl {
    public ArrayList L$0;
    public Mutex L$1;
    public int I$0;
    public int label;
    public Object result;
    public final PluginRepository repository;

    public DeleteAllContinuation(PluginRepository pluginRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = pluginRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets bit 31 of label before handing the frame back, so a label of 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return repository.deleteAll(null, this);
    }
}
