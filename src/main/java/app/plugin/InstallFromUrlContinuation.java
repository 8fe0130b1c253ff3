/*
 * Keeps the suspended state of a URL install that walks a list: a saved string, an ArrayList with
 * its Iterator, the current element and the step label. Each resume records the result, marks
 * label as resumed and calls installPlugin again with this frame.
 */
package app.plugin;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import java.util.ArrayList;
import java.util.Iterator;

@DebugMetadata(c = "com.example.music.plugin.PluginRepository", f = "PluginRepository.kt", l = {188, 194, 195, 201, 205, 208}, m = "installFromUrl")
public final class InstallFromUrlContinuation extends ContinuationImpl {
    public String L$0;
    public ArrayList L$1;
    public Iterator L$2;
    public Object L$3;
    public Object result;
    public int label;
    public final PluginRepository this$0;

    public InstallFromUrlContinuation(PluginRepository pluginRepository, ContinuationImpl continuation) {
        super(continuation);
        this$0 = pluginRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The high bit marks a resumption, so installPlugin continues from label rather than
        // allocating a new frame.
        this.label |= Integer.MIN_VALUE;
        return this$0.installPlugin(null, this);
    }
}
