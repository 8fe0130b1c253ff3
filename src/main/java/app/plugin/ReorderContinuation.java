/*
 * Keeps a suspended call's list, Mutex and int across suspension points. On resume it re-enters
 * PluginRepository.persistSubscriptions on the repository it was built for.
 */
package app.plugin;

import java.util.ArrayList;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.sync.Mutex;

// Suspension state of PluginRepository.persistSubscriptions.
@DebugMetadata(
   c = "me.brinobex.music.plugin.PluginRepository",
   f = "PluginRepository.kt",
   l = {454, 299},
   m = "reorder"
)
public final class ReorderContinuation extends ContinuationImpl {
   public ArrayList L$0;
   public Mutex L$1;
   public int I$0;
   public int label;
   public Object result;
   // The repository whose method is called again on resume.
   public final PluginRepository this$0;

   public ReorderContinuation(PluginRepository repository, ContinuationImpl completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // OR-ing in the sign bit marks the object as resumed and keeps the lower bits that hold the
      // resume point.
      this.label |= Integer.MIN_VALUE;
      // The list argument goes in as null, and this object is passed as the continuation.
      return this.this$0.persistSubscriptions(null, this);
   }
}
