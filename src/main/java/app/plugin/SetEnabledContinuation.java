/*
 * Keeps a suspended PluginRepository enable toggle for one plugin: the plugin id, the requested
 * flag, the Mutex it holds and an int of flags. On resumption, invokeSuspend saves the result,
 * sets the top bit of label to mark the resume, and calls persistPluginEnabled again with itself
 * as the continuation.
 */
package app.plugin;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.sync.Mutex;

/* compiled from: PluginRepository.kt */
@DebugMetadata(c = "me.brinobex.music.plugin.PluginRepository", f = "PluginRepository.kt", l = {454, 258}, m = "setEnabled")
public final class SetEnabledContinuation extends ContinuationImpl {
    public String pluginId;
    public Mutex mutex;
    public boolean enabled;
    public int flags;
    public Object result;
    public int label;
    public final PluginRepository repository;

    public SetEnabledContinuation(PluginRepository pluginRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.repository = pluginRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.persistPluginEnabled(null, false, this);
    }
}
