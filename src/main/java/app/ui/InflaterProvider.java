package app.ui;

import android.view.LayoutInflater;

import og.l_2;

import wb.k_2;

public final class InflaterProvider extends k_2 implements vb.a_2 {
   public final l_2 host;
   
   public InflaterProvider(l_2 host) {
      this.host = host;
      super(0);
   }
   
   @Override
   public final Object a() {
      // The inflater is fetched from host on every call and is not cached.
      LayoutInflater inflater = this.host.w();
      return inflater;
   }
}
