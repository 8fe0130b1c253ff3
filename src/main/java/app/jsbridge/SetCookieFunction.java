package app.jsbridge;

import com.whl.quickjs.wrapper.JSCallFunction;

public final class SetCookieFunction implements JSCallFunction {
    public final JsBridge bridge;

    public SetCookieFunction(JsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final Object call(Object[] objArr) {
        objArr.getClass();
        this.bridge.getClass();
        String stringArg = JsBridge.stringArg(objArr, 0, "");
        String str = null;
        Object result;
        try {
            ag.d_2 cookieJson = new ag.d_2(JsBridge.stringArg(objArr, 1, "{}"));
            CookieStore cookieStore = CookieStore.INSTANCE;
            String name = cookieJson.m("name", "");
            name.getClass();
            String value = cookieJson.m("value", "");
            value.getClass();
            String domain = cookieJson.m("domain", "");
            domain.getClass();
            result = cookieStore.setCookie(stringArg, name, value, domain.length() <= 0 ? null : domain);
        } catch (Throwable th) {
            result = new hb.k_2.a_2(th);
        }
        ag.d_2 jsonObject = new ag.d_2();
        boolean z = result instanceof hb.k_2.a_2;
        jsonObject.o("ok", !z);
        Object boxBoolean = Boolean.FALSE;
        jsonObject.o("data", (Boolean) (!z ? result : boxBoolean));
        if (z) {
            Throwable exceptionOrNull = hb.k_2.a(result);
            if (exceptionOrNull != null) {
                str = exceptionOrNull.getMessage();
            }
            jsonObject.n("error", str);
        }
        return jsonObject.toString();
    }
}
