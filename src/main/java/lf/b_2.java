package lf;

public final class b_2 {
    /**
     * One shared instance. The class has no state, so sharing it is harmless.
     */
    public static final b_2 a = new b_2();

    // Does nothing.
    public final void a(f0_2 route, d0_2 response) {}
}
