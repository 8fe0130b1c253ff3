/*
 * A coroutine body that reads PluginRepository.sources once and builds a list ordered by $ids. It
 * saves that list only when every current source matched an id. Nothing in the body suspends, so
 * it runs straight through and returns Unit.
 */
package app.plugin;

import java.util.ArrayList;
import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

// Reorders the installed sources to follow the given id order.
@DebugMetadata(
   c = "me.brinobex.music.plugin.PluginRepository$reorder$2$1",
   f = "PluginRepository.kt",
   l = {},
   m = "invokeSuspend"
)
public final class ReorderLambda extends SuspendLambda implements Function2<Object, Object, Object> {
   public final List<String> $ids;

   public ReorderLambda(List<String> ids, Continuation<? super ReorderLambda> completion) {
      super(2, (Continuation)completion);
      this.$ids = ids;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // Each call builds a fresh instance through create, sharing the same $ids, and runs it with
      // Unit.
      return ((ReorderLambda)(Object)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      return (Continuation<Unit>)(Continuation)(new ReorderLambda(this.$ids, (Continuation)completion));
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // If the value passed in is a failure, its exception is rethrown before any work is done.
      ResultKt.throwOnFailure(result);
      // A single read, so the loop below works on this snapshot of the sources.
      List sources = (List)PluginRepository.sources.getValue();
      ArrayList ordered = new ArrayList<>();
      // For each id, the linear search takes the first source whose id is equal. Ids with no
      // matching source are skipped.
      for (String id : this.$ids) {
         PluginSource match = null;
         for (Object candidate : sources) {
            if (Intrinsics.areEqual(((PluginSource)candidate).getId(), id)) {
               match = (PluginSource)candidate;
               break;
            }
         }

         if (match != null) {
            ordered.add(match);
         }
      }

      // Example: ids ["b", "a"] with sources [a, b] give ordered [b, a], which is saved. Ids ["a"]
      // with the same sources give size 1 against 2, so nothing is saved.
      if (!ordered.isEmpty() && ordered.size() == sources.size()) {
         PluginRepository repository = PluginRepository.INSTANCE;
         // Sources not found in ordered by equals are appended after it.
         ArrayList remaining = new ArrayList<>();
         for (Object candidate : sources) {
            if (!ordered.contains((PluginSource)candidate)) {
               remaining.add(candidate);
            }
         }

         PluginRepository.saveSources(CollectionsKt.plus(ordered, remaining));
         return Unit.INSTANCE;
      }

      // Reached for empty or incomplete id lists, which leave the stored sources untouched.
      return Unit.INSTANCE;
   }
}
