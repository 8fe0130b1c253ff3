/*
 * Single-method interface: i receives one T value with a continuation.
 */
package jc;

public interface d_2<T> {
    Object i(T value, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);

}
