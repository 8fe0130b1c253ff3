/*
 * Suspended state for PluginMedia.resolvePlayableFor, which has two pause points. Resuming stores
 * the result, sets the resumption bit on label and re-enters resolvePlayableFor with this frame.
 */
package app.plugin;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.example.music.plugin.PluginMedia", f = "PluginMedia.kt", l = {190, 192}, m = "resolvePlayableFor")
public final class ResolvePlayableContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final PluginMedia this$0;

    public ResolvePlayableContinuation(PluginMedia pluginMedia, ContinuationImpl continuation) {
        super(continuation);
        this$0 = pluginMedia;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells resolvePlayableFor to continue from label rather than start a new
        // call.
        this.label |= Integer.MIN_VALUE;
        return this$0.resolvePlayableFor(null, null, this);
    }
}
