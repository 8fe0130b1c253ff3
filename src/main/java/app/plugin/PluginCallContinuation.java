/*
 * Carries a suspended PluginEngine.callPlugin call, keeping the plugin, name, method and timeout
 * in these fields across the suspension. invokeSuspend saves the resume result, sets the top bit
 * of label to flag the resumption, and calls callPlugin again with itself as the continuation.
 */
package app.plugin;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.jvm.internal.DebugMetadata;

/* compiled from: PluginEngine.kt */
@DebugMetadata(c = "me.brinobex.music.plugin.PluginEngine", f = "PluginEngine.kt", l = {113, 115, 116}, m = "call")
public final class PluginCallContinuation extends ContinuationImpl {
    public PluginSource plugin;
    public String name;
    public String method;
    public long timeoutMs;
    public Object result;
    public int label;
    public final PluginEngine engine;

    public PluginCallContinuation(PluginEngine pluginEngine, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.engine = pluginEngine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.engine.callPlugin(null, null, null, 0L, this);
    }
}
