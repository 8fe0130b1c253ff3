/*
 * Helpers for reading loosely typed JSON replies. URL_KEYS lists the keys a url may be found
 * under, firstStringField picks the first usable value among given keys, and isHttpUrl screens a
 * string as an http or https link.
 */
package app.plugin;

import java.util.List;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import org.json.JSONObject;

/**
 * 响应中 url 字段的候选键。
 */
public final class JsonFields {
    public static final List<String> URL_KEYS = CollectionsKt.listOf(new String[]{"url", "link", "playUrl", "tmpUrl", "musicUrl", "src"});

    /**
     * 按顺序取首个非空白且不为 "null" 的字段（字符串化），都没有时返回空串。
     */
    public static String firstStringField(JSONObject json, String... keys) {
        int length = keys.length;
        int i = 0;
        while (i < length) {
            // opt gives null for a missing key. Non-string values are turned into text, so 123
            // becomes "123".
            Object value = json.opt(keys[i]);
            String string = "";
            String string2 = value != null ? value.toString() : null;
            if (string2 != null) {
                string = string2;
            }
            i++;
            // JSONObject.NULL turns into the text "null", so this check rejects explicit JSON
            // nulls as well as blank strings.
            if (!StringsKt.isBlank(string) && !"null".equals(string)) {
                return string;
            }
        }
        return "";
    }

    public static boolean isHttpUrl(String str) {
        if (str.length() <= 2048) {
            if (StringsKt.startsWith(str, "http://", true) || StringsKt.startsWith(str, "https://", true)) {
                return true;
            }
        }
        return false;
    }
}
