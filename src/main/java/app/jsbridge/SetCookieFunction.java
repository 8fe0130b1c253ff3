/*
 * Stores one cookie for argument 0 through CookieStore.putCookie, using the name, value and domain
 * from the JSON object in argument 1, and reports the outcome as JSON text.
 */
package app.jsbridge;

import com.whl.quickjs.wrapper.JSCallFunction;

import kotlin.Result;
import kotlin.ResultKt;

import org.json.JSONException;
import org.json.JSONObject;

public final class SetCookieFunction implements JSCallFunction {
    public final JsBridge bridge;

    public SetCookieFunction(JsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final Object call(Object[] objArr) throws JSONException {
        objArr.getClass();
        this.bridge.getClass();
        String stringArg = JsBridge.stringArg(objArr, 0, "");
        String str = null;
        Object result;
        try {
            JSONObject cookieJson = new JSONObject(JsBridge.stringArg(objArr, 1, "{}"));
            CookieStore cookieStore = CookieStore.INSTANCE;
            String name = cookieJson.optString("name", "");
            name.getClass();
            String value = cookieJson.optString("value", "");
            value.getClass();
            String domain = cookieJson.optString("domain", "");
            domain.getClass();
            // An empty domain is passed as null, and missing fields read as empty strings. Bad
            // JSON text or a throw from putCookie lands in the catch and becomes a Result failure.
            result = cookieStore.putCookie(stringArg, name, value, domain.length() <= 0 ? null : domain);
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        JSONObject jsonObject = new JSONObject();
        boolean z = result instanceof Result.Failure;
        jsonObject.put("ok", !z);
        Object boxBoolean = Boolean.FALSE;
        // On success, data holds putCookie's result cast to Boolean. On failure, data is false and
        // error holds the exception message; org.json drops the error key when that message is
        // null.
        jsonObject.put("data", (Boolean) (!z ? result : boxBoolean));
        if (z) {
            Throwable exceptionOrNull = ((Result.Failure) result).exception;
            if (exceptionOrNull != null) {
                str = exceptionOrNull.getMessage();
            }
            jsonObject.put("error", str);

        }
        return jsonObject.toString();
    }
}
