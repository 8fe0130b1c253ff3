/*
 * Returns, as Base64 without line breaks, the requested number of bytes from SecureRandom.
 */
package app.jsbridge;

import android.util.Base64;

import com.whl.quickjs.wrapper.JSCallFunction;

import java.security.SecureRandom;

import kotlin.ranges.RangesKt;

public final class RandomBytesFunction implements JSCallFunction {
    public final JsBridge bridge;

    public RandomBytesFunction(JsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final Object call(Object[] objArr) {
        objArr.getClass();
        this.bridge.getClass();
        // Argument 0 is clamped to 0..65536 and truncated: 10.7 gives 10 bytes, -5 gives 0 and 1e6
        // gives 65536. Zero bytes skip SecureRandom and yield an empty string.
        byte[] bArr = new byte[(int) RangesKt.coerceIn(
JsBridge.doubleArg(0, objArr), 0.0d, 65536.0d)];
        if (bArr.length > 0) {
            new SecureRandom().nextBytes(bArr);
        }
        String encodeToString = Base64.encodeToString(bArr, 2);
        encodeToString.getClass();
        return encodeToString;
    }
}
