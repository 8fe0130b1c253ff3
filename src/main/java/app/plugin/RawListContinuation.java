/*
 * Suspended state for PluginCatalogService.rawList: the PluginSource, a saved string and the step
 * label. On resume it records the result, marks label as a resumption and calls rawList again on
 * the owning service with this frame.
 */
package app.plugin;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.example.music.plugin.PluginCatalogService", f = "PluginCatalogService.kt", l = 374, m = "rawList")
public final class RawListContinuation extends ContinuationImpl {
    public PluginSource L$0;
    public String L$1;
    public Object result;
    public int label;
    public final PluginCatalogService this$0;

    public RawListContinuation(PluginCatalogService catalogService, ContinuationImpl continuation) {
        super(continuation);
        this$0 = catalogService;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        PluginCatalogService instance = PluginCatalogService.INSTANCE;
        // Only this frame is passed; the other arguments are null.
        return this$0.rawList(null, null, null, this);
    }
}
