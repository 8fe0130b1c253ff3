/*
 * No-argument function returning host.getLayoutInflater() when invoked, so the inflater is fetched
 * at call time, not at construction.
 */
package app.ui;

import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Lambda;

public final class InflaterProvider extends Lambda implements kotlin.jvm.functions.Function0 {
   public final Fragment host;
   
   public InflaterProvider(Fragment host) {
      super(0);
      this.host = host;
   }
   
   @Override
   public final Object invoke() {
      LayoutInflater inflater = this.host.getLayoutInflater();
      return inflater;
   }
}
