/*
 * Suspended state for PluginCatalogService.searchAlbums: the search source, a pending value, a
 * string and the step label. When resumed it saves the result, flags label with the high bit and
 * calls searchAlbums again with this frame.
 */
package app.plugin;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.example.music.plugin.PluginCatalogService", f = "PluginCatalogService.kt", l = {125, 128}, m = "searchAlbums")
public final class SearchAlbumsContinuation extends ContinuationImpl {
    public PluginSearchSource L$0;
    public Object L$1;
    public String L$2;
    public Object result;
    public int label;
    public final PluginCatalogService this$0;

    public SearchAlbumsContinuation(PluginCatalogService catalogService, ContinuationImpl continuation) {
        super(continuation);
        this$0 = catalogService;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // The null arguments are never used as inputs; the call continues from this frame.
        return this$0.searchAlbums(null, null, this);
    }
}
