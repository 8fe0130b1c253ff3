/*
 * Hands the source's a() value and the bitmap pool to u6.f_2.b to build the decoded resource. b
 * accepts every source after casting it, without inspecting it.
 */
package app.gif;

import l6.k_2;

import n6.x_2;

public final class GifDrawableBitmapDecoder implements k_2 {

    public final o6.d_2 bitmapPool;

    public GifDrawableBitmapDecoder(o6.d_2 bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    @Override
    public final x_2 a(Object obj, int i8, int i10, l6.i_2 options) {
        return u6.f_2.b(((k6.a_2) obj).a(), this.bitmapPool);
    }

    @Override
    public final boolean b(Object obj, l6.i_2 options) {
        k6.a_2 source = (k6.a_2) obj;
        return true;
    }
}
