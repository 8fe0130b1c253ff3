/*
 * Keeps the state of a single-plugin delete between suspensions: the id, a mutex, an int and the
 * step label. invokeSuspend re-enters PluginRepository.removePlugin with this frame.
 */
package app.plugin;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.sync.Mutex;

@DebugMetadata(c = "me.brinobex.music.plugin.PluginRepository", f = "PluginRepository.kt", l = {454, 276}, m = "delete")
public final class DeleteContinuation extends ContinuationImpl {
    public String L$0;
    public Mutex L$1;
    public int I$0;
    public int label;
    public Object result;
    public final PluginRepository repository;

    public DeleteContinuation(PluginRepository pluginRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = pluginRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks label with its sign bit before the frame goes back in.
        this.label |= Integer.MIN_VALUE;
        return repository.removePlugin(null, this);
    }
}
