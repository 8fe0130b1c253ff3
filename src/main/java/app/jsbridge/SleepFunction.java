/*
 * Blocks the calling thread for argument 0 milliseconds, kept between 1 and 3000 and no higher
 * than the bridge's config value.
 */
package app.jsbridge;

import com.whl.quickjs.wrapper.JSCallFunction;

import kotlin.ranges.RangesKt;

public final class SleepFunction implements JSCallFunction {
    public final JsBridge bridge;

    public SleepFunction(JsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final Object call(Object[] objArr) throws InterruptedException {
        objArr.getClass();
        JsBridge jsBridge = this.bridge;
        jsBridge.getClass();
        double doubleArg = JsBridge.doubleArg(0, objArr);
        if (doubleArg >= 1.0d) {
            // Example: 5000 with a config of 2000 sleeps 2000 ms, and 12.7 sleeps 12 ms; 0.5, or a
            // config below 1, skips sleeping.
            double clamp = RangesKt.coerceIn(doubleArg, 1.0d, 3000.0d);
            double longValue = ((Number) jsBridge.config.invoke()).longValue();

            if (clamp > longValue) {
                clamp = longValue;
            }
            if (clamp >= 1.0d) {
                Thread.sleep((long) clamp);
            }
        }
        return null;
    }
}
