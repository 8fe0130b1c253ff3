/*
 * Supplier whose constructor picks the branch. The LyricAdjustFragment constructor gives kind 0,
 * which returns LyricAdjustFragment.isLatentStyle(). The no-argument constructor gives kind 1,
 * which returns NativeSoundEngine's percentage for parameter 15.
 */
package app.adapter;

import java.util.List;

import app.effect.EqualizerFragment;
import kotlin.jvm.functions.Function0;
import me.brinobex.music.main.playing.LyricAdjustFragment;
import me.brinobex.music.service.effect.NativeSoundEngine;

public final class SoundEngineProvider
    implements Function0 {
  public final int kind;

  public SoundEngineProvider() {
    this.kind = 1;
  }

  public SoundEngineProvider(LyricAdjustFragment fragment) {
    this.kind = 0;
  }

  @Override
  public final Object invoke() {
    switch (this.kind) {
      case 0: {
        return LyricAdjustFragment.isLatentStyle();
      }

      default: {
        List<String> list = EqualizerFragment.engineNames;
        return NativeSoundEngine.INSTANCE.getParamPercent(
            15);
      }
    }
  }
}
