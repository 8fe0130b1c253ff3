/*
 * Deletes the key in argument 0 from CookieStore's storage and answers {"ok":true}.
 */
package app.jsbridge;

import com.whl.quickjs.wrapper.JSCallFunction;

import org.json.JSONException;


public final class StoreRemoveFunction implements JSCallFunction {
    public final JsBridge bridge;

    public StoreRemoveFunction(JsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final Object call(Object[] objArr) throws JSONException {
        CookieStore cookieStore = CookieStore.INSTANCE;
        objArr.getClass();
        this.bridge.getClass();
        String stringArg = JsBridge.stringArg(objArr, 0, "");
        synchronized (cookieStore) {
            cookieStore.load();
            // An absent key still triggers persist and the same ok answer; load comes first so the
            // removal applies to the current data.
            CookieStore.storage.remove(stringArg);
            CookieStore.persist();
        }
        return "{\"ok\":true}";
    }
}
