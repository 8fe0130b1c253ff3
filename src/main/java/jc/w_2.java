/*
 * Collector that ignores each value and returns Unit at once, without suspending.
 */
package jc;

public final class w_2 implements d_2<Object> {
    @Override
    public final Object i(Object value, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return kotlin.Unit.INSTANCE;

    }
}
