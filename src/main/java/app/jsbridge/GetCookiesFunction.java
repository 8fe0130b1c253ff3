package app.jsbridge;

import com.whl.quickjs.wrapper.JSCallFunction;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class GetCookiesFunction implements JSCallFunction {
    public final JsBridge bridge;

    public GetCookiesFunction(JsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final Object call(Object[] objArr) {
        ag.d_2 jsonObject = new ag.d_2();
        jsonObject.o("ok", true);
        CookieStore cookieStore = CookieStore.INSTANCE;
        objArr.getClass();
        this.bridge.getClass();
        String stringArg = JsBridge.stringArg(objArr, 0, "");
        Map cookieMap;
        synchronized (cookieStore) {
            cookieStore.load();
            String host = CookieStore.hostOf(stringArg);
            if (host == null) {
                cookieMap = ib.y_2.c;
            } else {
                Set<Map.Entry<String, String>> entrySet = CookieStore.cookies.entrySet();
                entrySet.getClass();
                ArrayList<Map.Entry<String, String>> list = new ArrayList<>();
                for (Map.Entry<String, String> entry : entrySet) {
                    String key = entry.getKey();
                    key.getClass();
                    String domain = ec.w_2.S(key, '|');
                    if (!host.equals(domain) && !ec.s_2.p(host, "." + domain, false)) {
                        continue;
                    }
                    list.add(entry);
                }
                int capacity = ib.e0_2.b(ib.p_2.x(list));
                int initialCapacity = capacity < 16 ? 16 : capacity;
                cookieMap = new LinkedHashMap<>(initialCapacity);
                int size = list.size();
                int index = 0;
                while (index < size) {
                    Map.Entry<String, String> entry = list.get(index);
                    index++;
                    String key = entry.getKey();
                    key.getClass();
                    String name = ec.w_2.P(key, '|', key);
                    hb.j_2 namePair = new hb.j_2<>("name", name);
                    Object value = entry.getValue();
                    hb.j_2 valuePair = new hb.j_2<>("value", value);
                    String key1 = entry.getKey();
                    key1.getClass();
                    String domain = ec.w_2.S(key1, '|');
                    cookieMap.put(name, ib.f0_2.c(namePair, valuePair, new hb.j_2<>("domain", domain), new hb.j_2<>("path", "/")));
                }
            }
        }
        jsonObject.n("data", new ag.d_2(cookieMap));
        return jsonObject.toString();
    }
}
