/*
 * Parses a plugin's JSON reply into an ok flag, an optional error text, an optional data value and
 * the whole JSONObject.
 */
package app.plugin;

import org.json.JSONObject;

import kotlin.Result;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PluginResult {
    public static final Companion Companion = new Companion();
    public final Object data;
    public final String error;
    public final JSONObject json;
    public final boolean ok;

    public PluginResult(boolean z, String str, Object obj, JSONObject jsonObject) {
        this.ok = z;
        this.error = str;
        this.data = obj;
        this.json = jsonObject;
    }

    public static final class Companion {
        public static PluginResult parse(String raw) {
            Object parsed;
            try {
                parsed = new JSONObject(raw);
            } catch (Throwable th) {
                parsed = new Result.Failure(th);
            }
            Object obj = parsed;
            if (obj instanceof Result.Failure) {
                obj = null;
            }
            JSONObject jsonObject = (JSONObject) obj;
            // Not JSON: report the start of the raw text as the error
            if (jsonObject == null) {
                return new PluginResult(false, StringsKt.take(raw, 200), null, new JSONObject());
            }
            boolean ok = jsonObject.optBoolean("ok");
            String error = jsonObject.optString("error", "");
            // For example, {"ok":true,"error":"null","data":null} gives ok true, a null error and
            // null data, and a missing ok reads as false.
            String str = error.length() > 0 && !error.equals("null") ? error : null;
            Object data = jsonObject.opt("data");
            // JSON null is turned into Java null, so callers need only one null check.
            if (Intrinsics.areEqual(data, JSONObject.NULL)) {
                data = null;
            }
            return new PluginResult(ok, str, data, jsonObject);
        }
    }
}
