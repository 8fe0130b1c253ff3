package lf;

public abstract class b0_2 {
    /**
     * Default of -1. Subclasses return another value by overriding this.
     */
    public long a() {
        return -1L;
    }

    public abstract v_2 b();

    public abstract void c(yf.h_2 sink);

    public static final class a_2 {}
}
