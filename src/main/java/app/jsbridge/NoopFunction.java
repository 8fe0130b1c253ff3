/*
 * Ignores its arguments and returns the JSON text {"ok":true}, built fresh with org.json on each
 * call.
 */
package app.jsbridge;

import com.whl.quickjs.wrapper.JSCallFunction;

import org.json.JSONException;
import org.json.JSONObject;

public final class NoopFunction implements JSCallFunction {
    @Override
    public final Object call(Object[] objArr) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("ok", true);

        return jsonObject.toString();
    }
}
