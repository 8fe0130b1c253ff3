package app.glass;

import android.graphics.Bitmap;

/**
 * Per-drawable cache of GlassDrawable's refraction: the geometry the displacement field was built
 * for, the field itself, the pixel buffers and the composited bitmap with the source it came from.
 */
public final class RefractCache {
    /** Scratch pair for one computed normal (x, y); shared by every instance. */
    public static final float[] normal = new float[2];

    public int left;
    public int top;
    public int regionWidth;
    public int regionHeight;
    public float scale;
    public float width;
    public float height;
    public float cornerRadius;
    public float radius;
    public float bevel;
    public float[] displacements;
    public int[] sourcePixels;
    public int[] outputPixels;
    public Bitmap bitmap;
    public Bitmap source;
    public long sourceStamp;
    public boolean additive;
}
