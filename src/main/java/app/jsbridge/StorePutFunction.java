/*
 * Saves argument 1 under the key in argument 0 in CookieStore's storage and answers {"ok":true}.
 */
package app.jsbridge;

import com.whl.quickjs.wrapper.JSCallFunction;

import org.json.JSONException;


public final class StorePutFunction implements JSCallFunction {
    public final JsBridge bridge;

    public StorePutFunction(JsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final Object call(Object[] objArr) throws JSONException {
        CookieStore cookieStore = CookieStore.INSTANCE;
        objArr.getClass();
        this.bridge.getClass();
        String stringArg = JsBridge.stringArg(objArr, 0, "");
        String stringArg2 = JsBridge.stringArg(objArr, 1, "");
        synchronized (cookieStore) {
            cookieStore.load();
            // Load runs first so the write lands in the current data, and persist runs inside the
            // same lock so other calls that lock the store cannot change the map mid-write.
            CookieStore.storage.put(stringArg, stringArg2);
            CookieStore.persist();
        }
        return "{\"ok\":true}";
    }
}
