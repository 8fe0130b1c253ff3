/*
 * Drains the bridge's finished results into one JSON object keyed by request id in decimal, with
 * each stored string as the value; e.g. entries 3 to "a" and 7 to "b" give {"3":"a","7":"b"} and
 * leave the map empty.
 */
package app.jsbridge;

import com.whl.quickjs.wrapper.JSCallFunction;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.collections.CollectionsKt;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.Set;

public final class CollectResponsesFunction implements JSCallFunction {
    public final JsBridge bridge;

    public CollectResponsesFunction(JsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final Object call(Object[] objArr) throws JSONException {
        ConcurrentHashMap<Integer, String> concurrentHashMap = this.bridge.results;
        if (concurrentHashMap.isEmpty()) {
            return "{}";
        }
        JSONObject jsonObject = new JSONObject();
        Set<Integer> keySet = concurrentHashMap.keySet();
        keySet.getClass();
        // Iterating a copy of the keys and removing them one at a time means a result stored after
        // the copy waits for the next call. A key already removed elsewhere returns null and is
        // skipped.
        Iterator it = CollectionsKt.toList(keySet).iterator();
        while (it.hasNext()) {
            int intValue = ((Number) it.next()).intValue();
            String remove = concurrentHashMap.remove(Integer.valueOf(intValue));
            if (remove != null) {
                jsonObject.put(String.valueOf(intValue), remove);

            }
        }
        String jsonObject2 = jsonObject.toString();
        jsonObject2.getClass();
        return jsonObject2;
    }
}
