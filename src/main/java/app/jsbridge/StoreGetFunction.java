/*
 * Looks up argument 0 in CookieStore's key-value storage, loading it under the store lock first.
 * It answers {"ok":true,"data":...} with the value as a JSON-quoted string, or with data null when
 * the key is absent.
 */
package app.jsbridge;

import com.whl.quickjs.wrapper.JSCallFunction;

import org.json.JSONObject;

public final class StoreGetFunction implements JSCallFunction {
    public final JsBridge bridge;

    public StoreGetFunction(JsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final Object call(Object[] objArr) {
        CookieStore cookieStore = CookieStore.INSTANCE;
        objArr.getClass();
        this.bridge.getClass();
        String stringArg = JsBridge.stringArg(objArr, 0, "");
        String str;
        synchronized (cookieStore) {
            cookieStore.load();
            str = (String) CookieStore.storage.get(stringArg);
        }
        if (str == null) {
            return "{\"ok\":true,\"data\":null}";
        }
        return "{\"ok\":true,\"data\":" + JSONObject.quote(str) + "}";

    }
}
