/*
 * Keeps a suspended sheet search's option, query string, source, iterator, a further string and an
 * int across suspension points. On resume it calls PluginCatalogService.searchSheets again with
 * itself.
 */
package app.plugin;

import java.util.Iterator;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

// Suspension state of PluginCatalogService.searchSheets.
@DebugMetadata(
   c = "me.brinobex.music.plugin.PluginCatalogService",
   f = "PluginCatalogService.kt",
   l = {177, 183, 193},
   m = "searchSheets"
)
public final class SearchSheetsContinuation extends ContinuationImpl {
   public PluginSourceOption L$0;
   public String L$1;
   public PluginSource L$2;
   // Holds the iterator's position so that a loop can continue after resuming.
   public Iterator L$3;
   public String L$4;
   public int I$0;
   public int label;
   public Object result;
   public final PluginCatalogService this$0;

   public SearchSheetsContinuation(PluginCatalogService service, ContinuationImpl completion) {
      super(completion);
      this.this$0 = service;
   }

   @Override
   public final Object r(Object result) {
      this.result = result;
      // OR-ing in the sign bit marks the object as resumed and leaves the lower bits that hold the
      // resume point.
      this.label |= Integer.MIN_VALUE;
      // Passes null, null and 0, with this object as the continuation.
      return this.this$0.searchSheets(null, (String)null, (int)0, this);
   }
}
