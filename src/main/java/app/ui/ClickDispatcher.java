/*
 * Routes a view click by kind: kind 0 forwards it to a NestedScrollView through callOnClick, any
 * other kind runs target as a no-argument function.
 */
package app.ui;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import kotlin.jvm.functions.Function0;

import me.brinobex.music.main.SettingsActivity;

public final class ClickDispatcher implements View.OnClickListener {
   public final int kind;
   public final Object target;
   
   public ClickDispatcher(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }
   
   @Override
   public final void onClick(View view) {
      Object target = this.target;
      int kind = this.kind;
      if (kind != 0) {
         // target must match kind, or this cast throws ClassCastException.
         Function0 action = (Function0) target;
         float[] blurScales = SettingsActivity.BLUR_SCALES;
         action.invoke();
      } else {
         View scrollView = (NestedScrollView) target;
         scrollView.callOnClick();
      }
   }
}
