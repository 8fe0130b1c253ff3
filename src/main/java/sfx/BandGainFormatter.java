package sfx;

import kotlin.jvm.functions.Function1;

import me.brinobex.music.service.effect.NativeSoundEngine;

/**
 * Gives the gain of an equalizer band (by index) as text, for the EQ list sent to the anime
 * engine.
 */
public final class BandGainFormatter implements Function1<Integer, CharSequence> {
    @Override
    public CharSequence invoke(Integer band) {
        return String.valueOf(NativeSoundEngine.INSTANCE.getBandGain(band));
    }
}
