/*
 * Holds only a resume point and a result for a suspended track search, and re-enters
 * PluginCatalogService.searchTracks when resumed.
 */
package app.plugin;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

// Suspension state of PluginCatalogService.searchTracks.
@DebugMetadata(
   c = "me.brinobex.music.plugin.PluginCatalogService",
   f = "PluginCatalogService.kt",
   l = {66, 71},
   m = "searchMusic"
)
public final class SearchMusicContinuation extends ContinuationImpl {
   // Unlike the other search states, no locals are saved here.
   public int label;
   public Object result;
   public final PluginCatalogService this$0;

   public SearchMusicContinuation(PluginCatalogService service, ContinuationImpl completion) {
      super(completion);
      this.this$0 = service;
   }

   @Override
   public final Object r(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      // Passes null, null and 0, with this object as the continuation.
      return this.this$0.searchTracks(null, (String)null, 0, this);
   }
}
