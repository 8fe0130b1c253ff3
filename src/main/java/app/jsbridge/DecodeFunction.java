/*
 * Decodes the Base64 in argument 0 to bytes and turns them into text with the charset that
 * parseCharset derives from argument 1.
 */
package app.jsbridge;

import com.whl.quickjs.wrapper.JSCallFunction;

public final class DecodeFunction implements JSCallFunction {
    public final JsBridge bridge;

    public DecodeFunction(JsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final Object call(Object[] objArr) {
        objArr.getClass();
        this.bridge.getClass();
        return new String(JsBridge.decodeBase64(JsBridge.stringArg(objArr, 0, "")), JsBridge.parseCharset(JsBridge.stringArg(objArr, 1, "")));
    }
}
