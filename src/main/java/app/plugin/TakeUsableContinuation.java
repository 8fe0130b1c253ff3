/*
 * Suspended state for PluginMedia.takeUsable: a saved ic.g_2 value, two ints and the step label.
 * Resuming records the result, sets the resumption bit and calls the static takeUsable with the
 * owning PluginMedia and this frame.
 */
package app.plugin;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.example.music.plugin.PluginMedia", f = "PluginMedia.kt", l = {244}, m = "takeUsable")
public final class TakeUsableContinuation extends ContinuationImpl {
    public ic.g_2 L$0;
    public int I$0;
    public int I$1;
    public Object result;
    public int label;
    public final PluginMedia this$0;

    public TakeUsableContinuation(PluginMedia pluginMedia, ContinuationImpl continuation) {
        super(continuation);
        this$0 = pluginMedia;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Passes the owner explicitly, since takeUsable is called as a static method.
        return PluginMedia.takeUsable(this$0, null, this);
    }
}
