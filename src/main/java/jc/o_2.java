/*
 * Combines r_2, c_2 and d_2, and adds setValue for writing the value.
 */
package jc;

public interface o_2<T> extends r_2<T>, c_2, d_2 {
    void setValue(T value);
}
