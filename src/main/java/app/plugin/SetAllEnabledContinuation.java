/*
 * Holds the state of PluginRepository.setAllEnabled across suspension: the requested flag, the
 * Mutex it holds and an int of flags. invokeSuspend stores the resume result, sets the top bit of
 * label to mark a resumption, and re-enters setAllEnabled with itself as the continuation.
 */
package app.plugin;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.sync.Mutex;

/* compiled from: PluginRepository.kt */
@DebugMetadata(c = "me.brinobex.music.plugin.PluginRepository", f = "PluginRepository.kt", l = {454, 268}, m = "setAllEnabled")
public final class SetAllEnabledContinuation extends ContinuationImpl {
    public boolean enabled;
    public Mutex mutex;
    public int flags;
    public Object result;
    public int label;
    public final PluginRepository repository;

    public SetAllEnabledContinuation(PluginRepository pluginRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.repository = pluginRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.setAllEnabled(false, this);
    }
}
