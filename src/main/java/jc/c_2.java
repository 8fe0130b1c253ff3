/*
 * Single-method interface: a takes a d_2 collector and a continuation.
 */
package jc;

public interface c_2<T> {
    Object a(d_2<? super T> collector, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);

}
