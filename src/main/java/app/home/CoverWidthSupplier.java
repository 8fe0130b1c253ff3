package app.home;

public final class CoverWidthSupplier implements vb.a_2 {
    @Override
    public final Object a() {
        // width of one cover when three share a row
        int screenWidth = i6.j_2.a();
        int margin = i6.k_2.a(32.0f);
        int gap = i6.k_2.a(10.0f);
        // e.g. screen 1080, margin 96, gap 30: 984 / 3 - 30 = 298; the division floors.
        return (screenWidth - margin) / 3 - gap;
    }
}
