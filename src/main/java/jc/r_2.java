/*
 * A c_2 that also exposes its current value through getValue.
 */
package jc;

public interface r_2<T> extends c_2 {
    T getValue();
}
