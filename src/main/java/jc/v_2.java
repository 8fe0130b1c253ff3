/*
 * Collector that ignores each value and returns Unit at once, without suspending.
 */
package jc;

public final class v_2<T> implements d_2<T> {
    @Override
    public final Object i(T value, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return kotlin.Unit.INSTANCE;

    }
}
