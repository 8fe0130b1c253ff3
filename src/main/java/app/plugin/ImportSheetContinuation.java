/*
 * Keeps the state of PluginCatalogService.importSheet across its suspension: a source, a sheet and
 * a string beside the step label. invokeSuspend stores the resumed result and re-enters
 * importSheet with this frame.
 */
package app.plugin;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "me.brinobex.music.plugin.PluginCatalogService", f = "PluginCatalogService.kt", l = {203}, m = "importSheet")
public final class ImportSheetContinuation extends ContinuationImpl {
    public PluginSource L$0;
    public PluginSheet L$1;
    public String L$2;
    public int label;
    public Object result;
    public final PluginCatalogService catalogService;

    public ImportSheetContinuation(PluginCatalogService pluginCatalogService, ContinuationImpl continuation) {
        super(continuation);
        this.catalogService = pluginCatalogService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label while its low bits keep the saved step.
        this.label |= Integer.MIN_VALUE;
        PluginCatalogService pluginCatalogService = PluginCatalogService.INSTANCE;
        return catalogService.importSheet(null, null, null, this);
    }
}
