/*
 * Keeps the state of a suspended readiness step in PluginEngine: the plugin, its id and hash, the
 * Mutex it holds and an int of flags. invokeSuspend records the resume result, sets the top bit of
 * label to mark a resumption, and re-enters loadPlugin with itself as the continuation.
 */
package app.plugin;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.sync.Mutex;

/* compiled from: PluginEngine.kt */
@DebugMetadata(c = "me.brinobex.music.plugin.PluginEngine", f = "PluginEngine.kt", l = {369, 98}, m = "ensureReady")
public final class EnsureReadyContinuation extends ContinuationImpl {
    public PluginSource plugin;
    public String id;
    public String hash;
    public Mutex mutex;
    public int flags;
    public Object result;
    public int label;
    public final PluginEngine engine;

    public EnsureReadyContinuation(PluginEngine pluginEngine, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.engine = pluginEngine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        PluginEngine pluginEngine = PluginEngine.INSTANCE;
        return this.engine.loadPlugin(null, this);
    }
}
