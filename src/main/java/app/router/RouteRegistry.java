/*
 * Holds a shared static sparse array that maps integer keys to callbacks receiving a RouteResult.
 */
package app.router;

import android.util.SparseArray;

import kotlin.Unit;

import java.util.concurrent.atomic.AtomicInteger;

public final class RouteRegistry {
    public static final SparseArray<kotlin.jvm.functions.Function1<RouteResult, Unit>> callbacks = new SparseArray<>();

    static {
        new AtomicInteger(0);
    }
}
