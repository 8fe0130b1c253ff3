package app.plugin;

import java.util.ArrayList;
import java.util.List;

// Reorders the installed sources to follow the given id order.
@nb.e_2(
   c = "me.brinobex.music.plugin.PluginRepository$reorder$2$1",
   f = "PluginRepository.kt",
   l = {},
   m = "invokeSuspend"
)
public final class ReorderLambda extends nb.i_2 implements vb.p_2 {
   public final List<String> $ids;

   public ReorderLambda(List<String> ids, lb.e_2<? super ReorderLambda> completion) {
      super(2, (lb.e_2)completion);
      this.$ids = ids;
   }

   @Override
   public final Object j(Object scope, Object completion) {
      return ((ReorderLambda)(Object)this.m((gc.e0_2)scope, (lb.e_2)completion)).r(hb.t_2.a);
   }

   @Override
   public final lb.e_2<hb.t_2> m(Object value, lb.e_2<?> completion) {
      // Each run gets a new instance that carries the same ids.
      return (lb.e_2<hb.t_2>)(lb.e_2)(new ReorderLambda(this.$ids, (lb.e_2)completion));
   }

   @Override
   public final Object r(Object result) {
      hb.l_2.b(result);
      List sources = (List)PluginRepository.sourcesState.getValue();
      ArrayList ordered = new ArrayList<>();
      // Each id takes the first source with that id. Ids with no match are skipped rather than
      // failing.
      for (String id : this.$ids) {
         PluginSource match = null;
         for (Object candidate : sources) {
            if (wb.j_2.a(((PluginSource)candidate).getId(), id)) {
               match = (PluginSource)candidate;
               break;
            }
         }

         if (match != null) {
            ordered.add(match);
         }
      }

      // Saves only when the matches number as many as the sources. A partial id list, such as two
      // ids for three sources, leaves the order unchanged.
      if (!ordered.isEmpty() && ordered.size() == sources.size()) {
         PluginRepository repository = PluginRepository.INSTANCE;
         // Sources not picked by id are appended after the ordered ones.
         ArrayList remaining = new ArrayList<>();
         for (Object candidate : sources) {
            if (!ordered.contains((PluginSource)candidate)) {
               remaining.add(candidate);
            }
         }

         PluginRepository.saveSources(repository, ib.v_2.Q(ordered, remaining));
         return hb.t_2.a;
      }

      return hb.t_2.a;
   }
}
