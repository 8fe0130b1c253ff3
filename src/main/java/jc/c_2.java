package jc;

/**
 * Source of T values; a() hands them to the collector and finishes through the continuation.
 */
public interface c_2<T> {
    Object a(d_2<? super T> collector, lb.e_2<? super hb.t_2> continuation);
}
