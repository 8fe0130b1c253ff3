package jc;

/**
 * Receiver of values; i() takes one value and may suspend before accepting the next.
 */
public interface d_2<T> {
    Object i(T value, lb.e_2<? super hb.t_2> continuation);
}
