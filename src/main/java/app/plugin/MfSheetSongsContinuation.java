/*
 * Suspended state for PluginCatalogService.mfSheetSongs, which can pause at several points: the
 * PluginSource, a JSONObject, an int and the label of the point reached. Resuming stores the
 * result, sets the resumption bit on label and re-enters mfSheetSongs on the same service with
 * this frame.
 */
package app.plugin;

import org.json.JSONObject;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.example.music.plugin.PluginCatalogService", f = "PluginCatalogService.kt", l = {350, 353, 361}, m = "mfSheetSongs")
public final class MfSheetSongsContinuation extends ContinuationImpl {
    public PluginSource L$0;
    public JSONObject L$1;
    public int I$0;
    public Object result;
    public int label;
    public final PluginCatalogService this$0;

    public MfSheetSongsContinuation(PluginCatalogService catalogService, ContinuationImpl continuation) {
        super(continuation);
        this$0 = catalogService;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        PluginCatalogService instance = PluginCatalogService.INSTANCE;
        // Only this frame is passed; the other arguments are null or zero.
        return this$0.mfSheetSongs(null, null, 0, this);
    }
}
