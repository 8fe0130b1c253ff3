package app.effect;

import android.os.SystemClock;

import app.jsbridge.PluginHost;

import kotlin.jvm.functions.Function0;

/**
 * R8-merged lambda. Kind 2 gives the plugin bridge the milliseconds left before the host's current
 * task deadline, which bounds HTTP timeouts and sleeps; without a deadline there is no bound.
 */
public final class EffectTask implements Function0 {
    public final int kind;
    public final Object target;

    public EffectTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            default:
                long deadline = ((PluginHost) this.target).deadline;
                if (deadline == Long.MAX_VALUE) {
                    return Long.MAX_VALUE;
                }
                return Math.max(0L, deadline - SystemClock.elapsedRealtime());
        }
    }
}
