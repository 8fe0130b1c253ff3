/*
 * Holds only the resumed result and the step label for PluginCatalogService.loadDetailSongs.
 * invokeSuspend records the result, sets the sign bit of label and calls loadDetailSongs again
 * with this frame, passing null and 0 for the plain arguments.
 */
package app.plugin;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "me.brinobex.music.plugin.PluginCatalogService", f = "PluginCatalogService.kt", l = {230, 234, 235, 236}, m = "loadDetailSongs")
public final class LoadDetailSongsContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final PluginCatalogService catalogService;

    public LoadDetailSongsContinuation(PluginCatalogService pluginCatalogService, ContinuationImpl continuation) {
        super(continuation);
        this.catalogService = pluginCatalogService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return catalogService.loadDetailSongs(null, 0, this);
    }
}
