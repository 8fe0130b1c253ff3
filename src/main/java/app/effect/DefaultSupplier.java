/*
 * Value supplier that selects its result by kind. Kind 0 returns native engine parameter 0 as a
 * percent.
 */
package app.effect;

import kotlin.jvm.functions.Function0;

import java.util.List;

import binding.ListAdapter;
import me.brinobex.music.service.effect.NativeSoundEngine;

public final class DefaultSupplier implements Function0 {
    public final int kind;

    public DefaultSupplier(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        // Any kind other than 0 returns a new, empty ListAdapter instead of an Integer.
        switch (this.kind) {
            case 0:
                List<String> list = EqualizerFragment.engineNames;
                return Integer.valueOf(NativeSoundEngine.INSTANCE.getParamPercent(0));
            default:
                return new ListAdapter<>();
        }
    }
}
