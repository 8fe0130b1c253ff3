package app.jsbridge;

import com.whl.quickjs.wrapper.JSCallFunction;

import j$.util.concurrent.ConcurrentHashMap;

import java.util.Collection;
import java.util.Iterator;

public final class CancelAllFunction implements JSCallFunction {
    public final JsBridge bridge;

    public CancelAllFunction(JsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final Object call(Object[] objArr) {
        JsBridge jsBridge = this.bridge;
        jsBridge.requestSeq.incrementAndGet();
        jsBridge.results.clear();
        ConcurrentHashMap<Integer, lf.e_2> concurrentHashMap = jsBridge.pendingCalls;
        Collection<lf.e_2> values = concurrentHashMap.values();
        values.getClass();
        Iterable list = ib.v_2.Z(values);
        concurrentHashMap.clear();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            lf.e_2 call = (lf.e_2) it.next();
            try {
                call.cancel();
            } catch (Throwable th) {
                // failures while cancelling are ignored
            }
        }
        return null;
    }
}
