/*
 * Suspended state for PluginCatalogService.mfArtistWorks: the PluginSource, a JSONObject, an int
 * and the step label. When the awaited call finishes, invokeSuspend saves the outcome, flags label
 * as a resumption and calls mfArtistWorks again on the owning service with this frame.
 */
package app.plugin;

import org.json.JSONObject;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.example.music.plugin.PluginCatalogService", f = "PluginCatalogService.kt", l = {292, 301}, m = "mfArtistWorks")
public final class MfArtistWorksContinuation extends ContinuationImpl {
    public PluginSource L$0;
    public JSONObject L$1;
    public int I$0;
    public Object result;
    public int label;
    public final PluginCatalogService this$0;

    public MfArtistWorksContinuation(PluginCatalogService catalogService, ContinuationImpl completion) {
        super(completion);
        this$0 = catalogService;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        PluginCatalogService instance = PluginCatalogService.INSTANCE;
        // Only this frame is passed through; the other arguments are null or zero.
        return this$0.mfArtistWorks(null, null, 0, this);
    }
}
