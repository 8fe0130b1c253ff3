/*
 * Resumption record for PluginEngine's resolveLyric. It keeps only the result and a label, and on
 * resume it re-enters getLyric on the captured engine.
 */
package app.plugin;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/* compiled from: PluginEngine.kt */
@DebugMetadata(c = "me.brinobex.music.plugin.PluginEngine", f = "PluginEngine.kt", l = {189, 192}, m = "resolveLyric")
public final class ResolveLyricContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final PluginEngine this$0;

    public ResolveLyricContinuation(PluginEngine pluginEngine, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = pluginEngine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resumption; getLyric then receives two nulls and this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getLyric(null, null, this);
    }
}
