/*
 * Holds the suspended state of PluginRepository's install step: saved strings, a Mutex, a flag, an
 * int and the current label. On resume it stores the result and re-enters loadPluginFromUrl with
 * this object as its continuation.
 */
package app.plugin;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.sync.Mutex;

@DebugMetadata(c = "com.example.music.plugin.PluginRepository", f = "PluginRepository.kt", l = {454, 118}, m = "install")
public final class InstallContinuation extends ContinuationImpl {
    public String L$0;
    public String L$1;
    public String L$2;
    public Mutex L$3;
    public boolean Z$0;
    public int I$0;
    public Object result;
    public int label;
    public final PluginRepository this$0;

    public InstallContinuation(PluginRepository pluginRepository, ContinuationImpl continuation) {
        super(continuation);
        this$0 = pluginRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit tells the called method it is being resumed with this existing
        // frame instead of being called afresh.
        this.label |= Integer.MIN_VALUE;
        return this$0.loadPluginFromUrl(null, null, null, false, this);
    }
}
