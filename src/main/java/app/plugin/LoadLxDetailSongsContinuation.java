/*
 * Keeps the state of PluginCatalogService.loadLxDetailSongs between suspensions: a sheet, a string
 * and an int beside the step label and the last result.
 */
package app.plugin;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "me.brinobex.music.plugin.PluginCatalogService", f = "PluginCatalogService.kt", l = {248, 254, 263, 267, 281}, m = "loadLxDetailSongs")
public final class LoadLxDetailSongsContinuation extends ContinuationImpl {
    public LxSheet L$0;
    public String L$1;
    public int I$0;
    public int label;
    public Object result;
    public final PluginCatalogService catalogService;

    public LoadLxDetailSongsContinuation(PluginCatalogService pluginCatalogService, ContinuationImpl continuation) {
        super(continuation);
        this.catalogService = pluginCatalogService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, then re-enters loadLxDetailSongs with null and 0 for the
        // plain arguments and this frame as the continuation.
        this.label |= Integer.MIN_VALUE;
        PluginCatalogService pluginCatalogService = PluginCatalogService.INSTANCE;
        return catalogService.loadLxDetailSongs(null, null, 0, this);
    }
}
