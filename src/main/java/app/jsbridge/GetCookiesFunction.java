/*
 * Returns the stored cookies that apply to the host of argument 0 as {"ok":true,"data":{...}},
 * each cookie keyed by name and mapped to its name, value, domain and a fixed path of "/". Stored
 * entries use keys of the form domain|name, and the store is loaded and read under its lock. When
 * hostOf yields null, data is an empty object.
 */
package app.jsbridge;

import com.whl.quickjs.wrapper.JSCallFunction;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

import org.json.JSONException;
import org.json.JSONObject;

public final class GetCookiesFunction implements JSCallFunction {
    public final JsBridge bridge;

    public GetCookiesFunction(JsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final Object call(Object[] objArr) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("ok", true);
        CookieStore cookieStore = CookieStore.INSTANCE;
        objArr.getClass();
        this.bridge.getClass();
        String stringArg = JsBridge.stringArg(objArr, 0, "");
        Map cookieMap;
        synchronized (cookieStore) {
            cookieStore.load();
            String host = CookieStore.hostOf(stringArg);
            if (host == null) {
                cookieMap = MapsKt.emptyMap();
            } else {
                Set<Map.Entry<String, String>> entrySet = CookieStore.cookies.entrySet();
                entrySet.getClass();
                ArrayList<Map.Entry<String, String>> list = new ArrayList<>();
                for (Map.Entry<String, String> entry : entrySet) {
                    String key = entry.getKey();
                    key.getClass();
                    // Text before the first '|' is the domain, or the whole key when there is no
                    // '|'. A domain matches the exact host or any parent, so host a.example.com
                    // matches example.com while badexample.com does not.
                    String domain = StringsKt.substringBefore(key, '|', key);
                    if (!host.equals(domain) && !StringsKt.endsWith(host, "." + domain, false)) {
                        continue;
                    }
                    list.add(entry);
                }
                int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(list, 10));
                // At least 16 buckets, the same as LinkedHashMap's default.
                int initialCapacity = capacity < 16 ? 16 : capacity;
                cookieMap = new LinkedHashMap<>(initialCapacity);
                int size = list.size();
                int index = 0;
                while (index < size) {
                    Map.Entry<String, String> entry = list.get(index);
                    index++;
                    String key = entry.getKey();
                    key.getClass();
                    // Text after the first '|' is the name; a key without '|' uses itself as both
                    // name and domain.
                    String name = StringsKt.substringAfter(key, '|', key);
                    Pair namePair = new Pair<>("name", name);
                    Object value = entry.getValue();
                    Pair valuePair = new Pair<>("value", value);
                    String key1 = entry.getKey();
                    key1.getClass();
                    String domain = StringsKt.substringBefore(key1, '|', key1);
                    // Keyed by name alone, so cookies with the same name from the host and from a
                    // parent domain collapse into one, and the one iterated last wins.
                    cookieMap.put(name, MapsKt.mapOf(namePair, valuePair, new Pair<>("domain", domain), new Pair<>("path", "/")));
                }
            }
        }
        jsonObject.put("data", new JSONObject(cookieMap));

        return jsonObject.toString();
    }
}
