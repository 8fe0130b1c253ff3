/*
 * Cancels every in-flight request the bridge knows of. It advances the shared request sequence,
 * drops results that were collected but not yet read, then empties the pending-call map and
 * cancels each call it held.
 */
package app.jsbridge;

import com.whl.quickjs.wrapper.JSCallFunction;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.collections.CollectionsKt;

import okhttp3.Call;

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
        ConcurrentHashMap<Integer, Call> concurrentHashMap = jsBridge.pendingCalls;
        Collection<Call> values = concurrentHashMap.values();
        values.getClass();
        // The copy lets the map be cleared before any cancel runs, so the loop never walks a map
        // that is being emptied.
        Iterable list = CollectionsKt.toList(values);
        concurrentHashMap.clear();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Call call = (Call) it.next();

            try {
                call.cancel();
            } catch (Throwable th) {
                // failures while cancelling are ignored
            }
        }
        return null;
    }
}
