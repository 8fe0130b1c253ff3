/*
 * Passes argument 0 (default "log") and argument 1 (default empty) to the bridge's client callback
 * and returns null.
 */
package app.jsbridge;

import com.whl.quickjs.wrapper.JSCallFunction;

public final class LogFunction implements JSCallFunction {
    public final JsBridge bridge;

    public LogFunction(JsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final Object call(Object[] objArr) {
        this.bridge.client.invoke(JsBridge.stringArg(objArr, 0, "log"), JsBridge.stringArg(objArr, 1, ""));

        return null;
    }
}
