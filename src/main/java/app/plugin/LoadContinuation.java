/*
 * Saves the plugin and name of a suspended PluginEngine script load. On resumption, invokeSuspend
 * stores the result, sets the top bit of label and calls loadScript again with this object, so the
 * load continues.
 */
package app.plugin;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "me.brinobex.music.plugin.PluginEngine", f = "PluginEngine.kt", l = {79}, m = "load")
public final class LoadContinuation extends ContinuationImpl {
    public PluginSource plugin;
    public String name;
    public Object result;
    public int label;
    public final PluginEngine engine;

    public LoadContinuation(PluginEngine pluginEngine, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.engine = pluginEngine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.engine.loadScript(null, null, null, this);
    }
}
