package lf;

public final class b_2 {
    /**
     * Shared single instance; a ignores both its arguments.
     */
    public static final b_2 a = new b_2();

    // Does nothing.
    public final void a(okhttp3.Route route, okhttp3.Response response) {}

}
