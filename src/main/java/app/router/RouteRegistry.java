package app.router;

import android.util.SparseArray;

import hb.t_2;

import java.util.concurrent.atomic.AtomicInteger;

public final class RouteRegistry {
    /**
     * Callbacks keyed by integer. SparseArray is not thread-safe.
     */
    public static final SparseArray<vb.l_2<RouteResult, t_2>> callbacks = new SparseArray<>();

    static {
        new AtomicInteger(0);
    }
}
