/*
 * Carries a suspended artist search's option, service, two strings and resume point. On resume it
 * runs PluginCatalogService.searchArtists again with itself as the continuation.
 */
package app.plugin;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

// Suspension state of PluginCatalogService.searchArtists.
@DebugMetadata(
   c = "me.brinobex.music.plugin.PluginCatalogService",
   f = "PluginCatalogService.kt",
   l = {83, 86},
   m = "searchArtists"
)
public final class SearchArtistsContinuation extends ContinuationImpl {
   public PluginSourceOption L$0;
   public PluginCatalogService L$1;
   public String L$2;
   public String L$3;
   public Object result;
   public int label;
   // The service instance whose searchArtists is called on resume.
   public final PluginCatalogService this$0;

   public SearchArtistsContinuation(PluginCatalogService service, ContinuationImpl completion) {
      super(completion);
      this.this$0 = service;
   }

   @Override
   public final Object r(Object result) {
      this.result = result;
      // OR-ing in the sign bit marks the object as resumed and keeps the lower resume-point bits
      // intact.
      this.label |= Integer.MIN_VALUE;
      // Both arguments are passed as null, and this object is passed as the continuation.
      return this.this$0.searchArtists(null, (String)null, this);
   }
}
