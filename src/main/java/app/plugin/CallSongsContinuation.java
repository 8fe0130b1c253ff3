/*
 * Saved state of the suspending PluginCatalogService.callSongs, kept between suspensions.
 * invokeSuspend stores the result, sets the sign bit of label to mark a resumption and calls back
 * in. callSongs then restores its values from these fields, not from the null arguments.
 */
package app.plugin;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "me.brinobex.music.plugin.PluginCatalogService", f = "PluginCatalogService.kt", l = {385}, m = "callSongs")
public final class CallSongsContinuation extends ContinuationImpl {
    public PluginSource song;
    public Object result;
    public int label;
    public final PluginCatalogService catalog;

    public CallSongsContinuation(PluginCatalogService pluginCatalogService, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.catalog = pluginCatalogService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        PluginCatalogService pluginCatalogService = PluginCatalogService.INSTANCE;
        return catalog.callSongs(null, null, null, this);
    }
}
