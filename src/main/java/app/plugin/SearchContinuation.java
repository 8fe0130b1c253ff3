/*
 * Saved state for the suspending PluginEngine.searchMusic across its suspension. invokeSuspend
 * stores the result, sets the sign bit of label to signal a resumption and re-enters searchMusic.
 * searchMusic then reads its state from these fields instead of the null and zero arguments.
 */
package app.plugin;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "me.brinobex.music.plugin.PluginEngine", f = "PluginEngine.kt", l = {150}, m = "search")
public final class SearchContinuation extends ContinuationImpl {
    public PluginSource track;
    public Object result;
    public int label;
    public final PluginEngine engine;

    public SearchContinuation(PluginEngine pluginEngine, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.engine = pluginEngine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return engine.searchMusic(null, null, 0, null, this);
    }
}
