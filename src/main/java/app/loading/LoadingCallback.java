/*
 * LoadSir state that shows the sound-wave loading layout; returning true from onReloadEvent
 * swallows taps, so no reload starts.
 */
package app.loading;

import android.content.Context;
import android.view.View;

import com.kingja.loadsir.callback.Callback;

import me.brinobex.music.R;

public final class LoadingCallback extends Callback {
   @Override
   public final int onCreateView() {
      return R.layout.load_sir_loading_sound_wave;
   }

   @Override
   public final boolean onReloadEvent(Context context, View view) {
      return true;
   }
}
