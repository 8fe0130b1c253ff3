package app.jsbridge;

import com.whl.quickjs.wrapper.JSCallFunction;

import j$.util.concurrent.ConcurrentHashMap;

import java.util.Iterator;
import java.util.Set;

public final class CollectResponsesFunction implements JSCallFunction {
    public final JsBridge bridge;

    public CollectResponsesFunction(JsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final Object call(Object[] objArr) {
        ConcurrentHashMap<Integer, String> concurrentHashMap = this.bridge.results;
        if (concurrentHashMap.isEmpty()) {
            return "{}";
        }
        ag.d_2 jsonObject = new ag.d_2();
        Set<Integer> keySet = concurrentHashMap.keySet();
        keySet.getClass();
        Iterator it = ib.v_2.Z(keySet).iterator();
        while (it.hasNext()) {
            int intValue = ((Number) it.next()).intValue();
            String remove = concurrentHashMap.remove(Integer.valueOf(intValue));
            if (remove != null) {
                jsonObject.n(String.valueOf(intValue), remove);
            }
        }
        String jsonObject2 = jsonObject.toString();
        jsonObject2.getClass();
        return jsonObject2;
    }
}
