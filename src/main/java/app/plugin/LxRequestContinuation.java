/*
 * Resumption record for PluginEngine's lxRequest. It keeps a TrackInfo, a String and a long slot,
 * and on resume it re-enters callPluginWithTimeout on the captured engine with itself last.
 */
package app.plugin;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/* compiled from: PluginEngine.kt */
@DebugMetadata(c = "me.brinobex.music.plugin.PluginEngine", f = "PluginEngine.kt", l = {127, 128}, m = "lxRequest")
public final class LxRequestContinuation extends ContinuationImpl {
    public TrackInfo L$0;
    public String L$1;
    public long J$0;
    public Object result;
    public int label;
    public final PluginEngine this$0;

    public LxRequestContinuation(PluginEngine pluginEngine, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = pluginEngine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the call as a resumption, following the Kotlin continuation
        // convention.
        this.label |= Integer.MIN_VALUE;
        // Null and zero arguments are passed, and this continuation is the final argument.
        return this.this$0.callPluginWithTimeout(null, null, 0L, this);
    }
}
