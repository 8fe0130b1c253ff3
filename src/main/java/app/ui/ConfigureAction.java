package app.ui;

import hb.t_2;

import u6.n_2;

import vb.l_2;

import wb.k_2;

public final class ConfigureAction extends k_2 implements l_2 {
   public final int spanCount;
   
   public ConfigureAction(int spanCount) {
      this.spanCount = spanCount;
      super(1);
   }
   
   @Override
   public final Object b(Object target) {
      // The target must be a d7.g_2, or the cast throws.
      d7.a_2 request = (d7.g_2) target;
      int spanCount = this.spanCount;
      // The same spanCount value is passed to both k and f.
      request.k(spanCount);
      request.f(spanCount);
      request.t(n_2.b, new u6.l_2());
      return t_2.a;
   }
}
