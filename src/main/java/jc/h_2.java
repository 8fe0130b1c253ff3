/*
 * On class load, checks the flow default-concurrency property (default 16, at least 1); a stays 0.
 */
package jc;

public final class h_2 {
    public static final int a;

    static {
        a = 0;
        kotlinx.coroutines.internal.SystemPropsKt.systemProp("kotlinx.coroutines.flow.defaultConcurrency", 16, 1, Integer.MAX_VALUE);

    }
}
