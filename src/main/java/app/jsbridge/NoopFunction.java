package app.jsbridge;

import com.whl.quickjs.wrapper.JSCallFunction;

public final class NoopFunction implements JSCallFunction {
    @Override
    public final Object call(Object[] objArr) {
        ag.d_2 jsonObject = new ag.d_2();
        jsonObject.o("ok", true);
        return jsonObject.toString();
    }
}
