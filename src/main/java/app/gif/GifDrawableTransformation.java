/*
 * Applies a bitmap transformation to an animated GIF resource. It transforms the first frame and
 * stores both the transformation and the transformed frame on the object reached through the
 * resource's c.a, which holds firstFrame and setTransformation. The same resource is returned;
 * only that nested state changes. Cache key, equality and hash all come from the wrapped bitmap
 * transformation alone.
 */
package app.gif;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;

import h7.l_2;

import java.security.MessageDigest;

import l6.m_2;

import n6.x_2;

import app.gif.c_2;

public final class GifDrawableTransformation implements m_2<c_2> {

    public final m_2<Bitmap> bitmapTransformation;

    public GifDrawableTransformation(m_2<Bitmap> bitmapTransformation) {
        l_2.c("Argument must not be null", bitmapTransformation);
        this.bitmapTransformation = bitmapTransformation;
    }

    @Override
    public final void a(MessageDigest messageDigest) {
        // The digest gets only the wrapped transformation's contribution, which keeps it
        // consistent with equals and hashCode.
        this.bitmapTransformation.a(messageDigest);
    }

    @Override
    public final x_2<c_2> b(Context context, x_2<c_2> resource, int i8, int i10) {
        c_2 discoverApi = resource.get();
        o6.d_2 bitmapPool = Glide.b(context).c;
        Bitmap bitmap = discoverApi.c.a.firstFrame;
        u6.f_2 bitmapResource = new u6.f_2(bitmap, bitmapPool);
        m_2<Bitmap> providegLanceContinuation = this.bitmapTransformation;
        x_2<Bitmap> transform = providegLanceContinuation.b(context, bitmapResource, i8, i10);
        // If the transformation returned a different resource, the untransformed wrapper is
        // recycled. If it returned the same one, recycling would release the bitmap that is about
        // to be read.
        if (!bitmapResource.equals(transform)) {
            bitmapResource.recycle();
        }
        Bitmap bitmap2 = transform.get();
        // The transformation is stored along with the transformed first frame. setTransformation
        // also adds the transformation to the request builder used for later frames.
        discoverApi.c.a.setTransformation(providegLanceContinuation, bitmap2);
        return resource;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof GifDrawableTransformation) {
            return this.bitmapTransformation.equals(((GifDrawableTransformation) obj).bitmapTransformation);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.bitmapTransformation.hashCode();
    }
}
