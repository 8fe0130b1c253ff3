/*
 * a() returns -1 unless overridden; subclasses supply b() and c(sink).
 */
package lf;

public abstract class b0_2 {
    public long a() {
        return -1L;
    }

    public abstract okhttp3.MediaType b();

    public abstract void c(okio.BufferedSink sink);


    public static final class a_2 {}
}
