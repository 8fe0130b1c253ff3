/*
 * Paints a translucent glass panel behind a view's content, choosing on every draw between a solid
 * rounded rectangle, a flat top-down fade, a circular lens and a rounded card, based on app
 * settings and the shape of the bounds. In liquid mode the quality setting picks one of three
 * presets, and when GlassSnapshot supplies a background snapshot, drawRefraction bends the
 * snapshot's edge band through a cached displacement field with bilinear resampling, then paints
 * it through a two-slot BitmapShader cache. Gradients and ring or band paths are rebuilt only when
 * a packed width, height and preset key changes. All paints, paths, matrices and caches belong to
 * the instance and are changed in place during each draw.
 */
package app.glass;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;
import me.brinobex.music.R;
import me.brinobex.music.theme.ThemeStore;
import app.settings.AppSettings;
import app.wallpaper.WallpaperSettings;

/**
 * A Drawable whose geometry comes only from the width and height of its bounds; every shape is
 * drawn from the canvas origin, not from the bounds' left and top.
 */
public final class GlassDrawable extends Drawable {
    public final ViewGroup parent;
    /**
     * Requested corner radius in the bounds' units; each draw clamps it to half the shorter side,
     * and a value of zero or less makes the drawable flat.
     */
    public final float cornerRadius;
    /**
     * Per-instance switch; liquid mode also needs the global setting, while the snapshot pass in
     * the card path checks only this flag.
     */
    public final boolean refractEnabled;

    /**
     * True when cornerRadius is zero or negative; in the optics modes such drawables draw only the
     * vertical fade and never sample the snapshot.
     */
    public final boolean flat;

    public final Context context;

    /**
     * Turns the preset's dp values (rim size, radius, bevel) and the stroke widths into pixels.
     */
    public final float density;
    /**
     * Carries the snapshot BitmapShader and the saturation filter in drawRefraction; bitmap
     * filtering smooths the 1/scale enlargement of the snapshot.
     */
    public final Paint fillPaint;
    /**
     * Shared by the solid fill, the flat fade, the circle tint, the rim band colors and the body
     * fill; its shader is cleared after each gradient use so later colour fills are not shaded.
     */
    public final Paint solidPaint;

    /**
     * Stroke paint, 1dp wide at construction; draw sets its colour and shader before each outline.
     */
    public final Paint outlinePaint;

    /**
     * Rounded-rect path rebuilt from scratch on each use; it is also the clip passed to
     * drawRefraction for cards.
     */
    public final Path path;

    /**
     * Reused local matrix that maps snapshot pixels onto view coordinates; it is reset before each
     * use.
     */
    public final Matrix matrix;

    /**
     * Scratch matrix for building saturation filters; each filter is cached, so it is filled only
     * on first use of a value.
     */
    public final ColorMatrix colorMatrix;

    /**
     * drawRefraction reads its bitmap, scale, offsets, scroll position and time stamp; the stamp
     * decides whether the cached refracted pixels are still current.
     */
    public final GlassSnapshot.SnapshotParams snapshot;

    /**
     * Body colour when no preset and no wallpaper scrim apply, and the base of the flat fade in
     * frosted mode.
     */
    public final int fillColor;

    /**
     * Outline colour for cards, and the base of the three-stop rim stroke gradient.
     */
    public final int strokeColor;

    /**
     * Used only when neither liquid nor frosted mode is on.
     */
    public final int solidColor;

    /**
     * Supplies the RGB of the liquid body and circle tint; its own alpha is always replaced, by
     * the preset shade alpha or by fixed stops.
     */
    public final int liquidTint;

    /**
     * Two shader slots paired by index with bitmaps: slot s holds a shader built for bitmaps[s],
     * matched by object identity, so a new bitmap object always gets a new shader.
     */
    public final BitmapShader[] shaders;

    public final Bitmap[] bitmaps;
    /**
     * Saturation filters keyed by the preset contrast value; a contrast of 1 is never stored, so
     * there is at most one entry per preset.
     */
    public final HashMap<Float, ColorMatrixColorFilter> filterCache;

    /**
     * Holds the last refracted region, its displacement field and its pixel buffers; the
     * constructor seeds it with empty arrays and -1 sentinels so the first refraction builds
     * everything.
     */
    public final RefractCache refractCache;

    /**
     * Liquid quality levels, indexed by the quality setting clamped to 0..2. From first to last,
     * rim size, lens radius, bevel, contrast and specular alpha shrink while shade alpha and glow
     * grow.
     */
    public static final List<GlassPreset> presets =
            CollectionsKt.listOf(

                    new GlassPreset(26, 28, 28, 1.30f, 0.22f, 0.34f, 0.50f),

                    new GlassPreset(20, 24, 24, 1.20f, 0.34f, 0.28f, 0.60f),

                    new GlassPreset(10, 18, 14, 1.10f, 0.48f, 0.24f, 0.70f));

    /**
     * Multipliers of glowStrength for the three card rim bands, outermost first; with glowStrength
     * 0.5 the bands scale edgeColor's alpha by 0.5, 0.21 and 0.07.
     */
    public static final float[] edgeWeights = {1.00f, 0.42f, 0.14f};

    /**
     * Alphas of the three circle rings, outermost first: 255, 140 and 63 after truncation.
     */
    public static final float[] glowWeights = {1.0f, 0.55f, 0.25f};

    /**
     * One quality level: rimSize, radius and bevel are in dp, contrast is passed to
     * ColorMatrix.setSaturation, and the last three are alpha factors for the body, the top
     * specular and the edge glow.
     */
    public static final class GlassPreset {

        /**
         * Total width of the three card rim bands before the cap of 21% of the shorter side.
         */
        public final float rimSize;

        /**
         * Depth of the refracted edge band, capped at 21% of the shorter side.
         */
        public final float radius;

        /**
         * Largest sideways shift at the rim, capped at the radius.
         */
        public final float bevel;

        /**
         * Passed to setSaturation; a value of exactly 1 skips the filter.
         */
        public final float contrast;

        /**
         * Alpha of liquidTint for the card body and the flat fade.
         */
        public final float shadeAlpha;

        /**
         * Alpha factor of specularColor at the top of the card highlight.
         */
        public final float tintAlpha;

        /**
         * Scales edgeColor's alpha in the lower tint, the rim bands and the circle's edge
         * gradient.
         */
        public final float glowStrength;

        public GlassPreset(
                float rimSize,
                float radius,
                float bevel,
                float contrast,
                float shadeAlpha,
                float tintAlpha,
                float glowStrength) {
            this.rimSize = rimSize;
            this.radius = radius;
            this.bevel = bevel;
            this.contrast = contrast;
            this.shadeAlpha = shadeAlpha;
            this.tintAlpha = tintAlpha;
            this.glowStrength = glowStrength;
        }
    }

    /**
     * Gradients and band paths for the rounded card, valid only for the width, height and preset
     * packed into presetKey.
     */
    public static final class RimShaders {

        /**
         * Top highlight: specularColor faded by tintAlpha, running to clear over the top 42% of
         * the height.
         */
        public final LinearGradient outerShader;

        /**
         * Lower-half tint: clear at mid height, running to edgeColor scaled by glowStrength at the
         * bottom.
         */
        public final LinearGradient innerShader;

        /**
         * Outline stroke gradient built from strokeColor.
         */
        public final LinearGradient rimShader;

        /**
         * Total width of the three bands; the bands are drawn only when it is positive.
         */
        public final float rimWidth;

        /**
         * Three nested rounded-rect bands, outermost first.
         */
        public final Path[] rimPaths;

        /**
         * Full ARGB colours, not bare alphas; each is set directly as solidPaint's colour for its
         * band.
         */
        public final int[] rimAlphas;

        public RimShaders(
                LinearGradient outerShader,
                LinearGradient innerShader,
                LinearGradient rimShader,
                float rimWidth,
                Path[] rimPaths,
                int[] rimAlphas) {
            this.outerShader = outerShader;
            this.innerShader = innerShader;
            this.rimShader = rimShader;
            this.rimWidth = rimWidth;
            this.rimPaths = rimPaths;
            this.rimAlphas = rimAlphas;
        }
    }

    /**
     * Null until the first liquid card draw; it is kept when later draws have no preset, but it is
     * only used together with a preset.
     */
    public RimShaders rimShaders;

    /**
     * Paint for the card highlight gradients and the circle rings and specular; its alpha is
     * restored to 255 after the rings.
     */
    public final Paint highlightPaint;

    /**
     * Temporary subtrahend for Path.op when cutting rings and bands; it is reset before each use
     * and never stored.
     */
    public final Path scratchPath;

    public final int specularColor;

    public final int edgeColor;

    /**
     * Key of the current rimShaders, Long.MIN_VALUE until the first build; it shares its name with
     * the static presetKey(...) that computes it.
     */
    public long presetKey;

    /**
     * Flat-mode fade, kept until gradientKey changes.
     */
    public LinearGradient tintGradient;

    /**
     * Height in the high word and base colour in the low word.
     */
    public long gradientKey;

    /**
     * Circle-lens shaders and paths, kept until cardKey changes.
     */
    public CardShaders cardShaders;

    /**
     * Same packing as presetKey, from the circle's width, height and preset.
     */
    public long cardKey;

    /**
     * Shaders and paths for the circular lens. The field names differ from the local names in
     * draw: highlightShader receives the gradient built as edgeLift, and edgeShader the one built
     * as sweepShader.
     */
    public static final class CardShaders {

        public final Path outline;

        public final LinearGradient tintShader;

        public final LinearGradient highlightShader;

        public final LinearGradient edgeShader;

        public final RadialGradient specularShader;

        public final RectF specularBounds;

        public final ArrayList<Path> ringPaths;

        public final int[] ringAlphas;

        public CardShaders(
                Path outline,
                LinearGradient tintShader,
                LinearGradient highlightShader,
                LinearGradient edgeShader,
                RadialGradient specularShader,
                RectF specularBounds,
                ArrayList<Path> ringPaths,
                int[] ringAlphas) {
            this.outline = outline;
            this.tintShader = tintShader;
            this.highlightShader = highlightShader;
            this.edgeShader = edgeShader;
            this.specularShader = specularShader;
            this.specularBounds = specularBounds;
            this.ringPaths = ringPaths;
            this.ringAlphas = ringAlphas;
        }
    }

    /**
     * Same RGB with alpha zero; it is the transparent end of the fades and gradients.
     */
    public static int clearColor(int color) {
        return Color.argb(0, Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * Scales the colour's existing alpha by factor and clamps it, so factors above 1 strengthen
     * it. For example alpha 128 with factor 1.7 gives 0.502 × 1.7 ≈ 0.853, which is alpha 217;
     * with factor 0.35 it gives 44.
     */
    public static int fadeColor(float factor, int color) {
        int a = Color.alpha(color);
        return withAlpha((a / 255f) * factor, color);
    }

    /**
     * Returns the body colour to use over a wallpaper image, or null when there is no valid image,
     * in which case callers fall back to preset or fill colours. Light text picks the dark scrim,
     * dark text the light one, and Follow picks by night mode. The resource colour's alpha is
     * replaced by widgetAlpha percent, so 60 gives alpha 153.
     */
    public final Integer wallpaperScrim() {
        WallpaperSettings settings = ThemeStore.getSettings();
        if (!settings.hasValidImage()) {
            return null;
        }
        final Context context = this.context;
        int base;
        switch (settings.textMode) {
            case Light:
                base = context.getColor(R.color.wallpaper_scrim_dark);
                break;
            case Dark:
                base = context.getColor(R.color.wallpaper_scrim_light);
                break;
            case Follow:
                // Masks uiMode down to its night bits before the comparison.
                int mode =
                        context.getResources().getConfiguration().uiMode
                                & android.content.res.Configuration.UI_MODE_NIGHT_MASK;
                base =
                        mode == android.content.res.Configuration.UI_MODE_NIGHT_YES
                                ? context.getColor(R.color.wallpaper_scrim_dark)
                                : context.getColor(R.color.wallpaper_scrim_light);
                break;
            default:
                // An exhaustive switch: the outlined when-branch failure, which never returns.
                if (true) throw new NoWhenBranchMatchedException();
                return null;
        }
        return withAlpha(settings.widgetAlpha / 100f, base);
    }

    /**
     * Draws the captured background into {@code clip}. With a preset the edge band is displaced
     * like a lens; in additive mode only the displaced edge pixels are drawn, faded by
     * {@code alpha}.
     */
    public final void drawRefraction(
            GlassSnapshot.SnapshotParams sb,
            Path clip,
            float w,
            float h,
            float cr,
            GlassPreset pr,
            Canvas canvas,
            boolean additive,
            float alpha) {
        // Without a preset there is no filter and no lens, so the whole snapshot is drawn
        // unshifted.
        float contrast = pr != null ? pr.contrast : 1f;
        Bitmap bitmap = sb.bitmap;
        float shiftX;
        float shiftY;
        // Leaving through break placed keeps the cached region's origin as the shift; falling out
        // of the block sets the shift to zero and uses the full snapshot.
        placed:
        {
            if (pr != null) {
                float scale = sb.scale;
                // Lens depth is capped at 21% of the shorter side. For example, preset 0 at
                // density 3 on a 300×120 card gives min(84, 25.2) = 25.2.
                float radius = Math.min(pr.radius * density, Math.min(w, h) / 2f * 0.42f);
                // The bevel is never larger than the radius; in the example above it is also 25.2.
                float bevel = Math.min(pr.bevel * density, radius);
                // Leaving this block by failed checks or by break sampled lands at the additive
                // test: additive calls then draw nothing, and other calls fall back to the plain
                // snapshot.
                sampled:
                {
                    if (radius > 0f && bevel > 0f) {
                        Bitmap srcBmp = sb.bitmap;
                        long srcStamp = sb.time;

                        // Region origin in snapshot pixels; the view's top-left sits at the offset
                        // (plus scroll on y) times scale.
                        float srcX = sb.offsetX * scale;
                        float srcY = (sb.offsetY + sb.scrollPosition) * scale;
                        // Region size in snapshot pixels, at least 1. For example, 300×120 at
                        // scale 0.25 gives 75×30.
                        int regionW = Math.max(1, (int) (w * scale));
                        int regionH = Math.max(1, (int) (h * scale));
                        final RefractCache cache = refractCache;
                        // The lens is skipped when the region would not fit in the bitmap or would
                        // exceed 40,000 pixels, which bounds the per-pixel loops below; 75×30 =
                        // 2,250 passes.
                        if (!(radius <= 0f
                                        || bevel <= 0f
                                        || scale <= 0f
                                        || regionW <= 0
                                        || regionH <= 0
                                        || regionW > srcBmp.getWidth()
                                        || regionH > srcBmp.getHeight()
                                        || (long) regionW * regionH > 40_000L)) {
                            // Clamped so the region lies wholly inside the bitmap, which the
                            // getPixels call below relies on.
                            int x0 = RangesKt.coerceIn((int) (float) Math.floor(srcX), 0, srcBmp.getWidth() - regionW);
                            int y0 = RangesKt.coerceIn((int) (float) Math.floor(srcY), 0, srcBmp.getHeight() - regionH);

                            // The placement match covers both position and geometry; the
                            // displacement field below depends only on geometry.
                            boolean samePlacement =
                                    x0 == cache.left
                                            && y0 == cache.top
                                            && regionW == cache.regionWidth
                                            && regionH == cache.regionHeight
                                            && scale == cache.scale
                                            && w == cache.width
                                            && h == cache.height
                                            && cr == cache.cornerRadius
                                            && radius == cache.radius
                                            && bevel == cache.bevel;
                            // Pixels are recomputed when the placement, the source bitmap object,
                            // its time stamp or the mode changes; otherwise the previous composite
                            // is reused as it is.
                            if (cache.bitmap == null
                                    || !samePlacement
                                    || cache.source != srcBmp
                                    || cache.sourceStamp != srcStamp
                                    || cache.additive != additive) {
                                // The displacement field depends on size, scale, corner, radius
                                // and bevel but not on x0 or y0, so scrolling alone resamples
                                // pixels without rebuilding the field.
                                if (regionW != cache.regionWidth
                                        || regionH != cache.regionHeight
                                        || scale != cache.scale
                                        || w != cache.width
                                        || h != cache.height
                                        || cr != cache.cornerRadius
                                        || radius != cache.radius
                                        || bevel != cache.bevel
                                        || cache.displacements.length < regionW * regionH * 2) {

                                    cache.regionWidth = regionW;
                                    cache.regionHeight = regionH;
                                    cache.scale = scale;
                                    cache.width = w;
                                    cache.height = h;
                                    cache.cornerRadius = cr;
                                    cache.radius = radius;
                                    cache.bevel = bevel;
                                    float halfW = w / 2f;
                                    float halfH = h / 2f;
                                    // Shape corner clamped to half the size; cr2b is 1.5 times
                                    // larger within the same cap, so the normals round off more
                                    // than the outline and turn smoothly through the corners.
                                    final float cr2 = Math.min(cr, Math.min(halfW, halfH));
                                    final float cr2b = Math.min(cr2 * 1.5f, Math.min(halfW, halfH));
                                    // The array only grows; a smaller region reuses the larger
                                    // array, with two floats per pixel (dx, dy).
                                    if (cache.displacements.length < regionW * regionH * 2) {
                                        cache.displacements = new float[regionW * regionH * 2];
                                    }
                                    float[] displacements = cache.displacements;
                                    int di = 0;
                                    // Per pixel: signed distance to the rounded rect, then a push
                                    // along the edge normal that grows towards the rim.
                                    for (int y = 0; y < regionH; y++) {
                                        // Pixel centres converted to view units, measured from the
                                        // shape's centre.
                                        float py = (y + 0.5f) / scale - halfH;
                                        for (int x = 0; x < regionW; x++) {
                                            float px = (x + 0.5f) / scale - halfW;
                                            final float rx = Math.abs(px) - (halfW - cr2);
                                            final float ry = Math.abs(py) - (halfH - cr2);
                                            // Rounded-box signed distance: negative inside and
                                            // zero on the outline. On a 300×120 card with cr2 24,
                                            // the centre gives −60, and the point at py −55 above
                                            // it gives 19 − 24 + 0 = −5, a depth of 5.
                                            float sdOuter =
                                                    (float)
                                                                    Math.sqrt(
                                                                            Math.max(rx, 0f) * Math.max(rx, 0f)
                                                                                    + Math.max(ry, 0f) * Math.max(ry, 0f))
                                                            - cr2
                                                            + Math.min(Math.max(rx, ry), 0f);
                                            // Pixels deeper inside than the radius get no shift,
                                            // so the middle of the panel stays undistorted.
                                            if (-sdOuter >= radius) {
                                                displacements[di] = 0f;
                                                displacements[di + 1] = 0f;
                                            } else {
                                                // bulge runs from 0 at depth radius to 1 on the
                                                // outline and beyond, and dMag follows a circular
                                                // profile: 0 at depth radius, about 0.13 at half
                                                // depth, 1 at the rim. At depth 5 with radius 25.2,
                                                // bulge is 0.80 and dMag is 0.40.
                                                float bulge = Math.min(sdOuter, 0f) / radius + 1f;
                                                float dMag = 1f - (float) Math.sqrt(Math.max(0f, 1f - bulge * bulge));
                                                float irx = Math.abs(px) - (halfW - cr2b);
                                                float iry = Math.abs(py) - (halfH - cr2b);
                                                float signX, signY;
                                                // The signs of the position give the quadrant that
                                                // the outward normal points into.
                                                signX = px > 0f ? 1f : (px < 0f ? -1f : 0f);
                                                signY = py > 0f ? 1f : (py < 0f ? -1f : 0f);
                                                final float nx;
                                                final float ny;
                                                {
                                                    float[] out = RefractCache.normal;
                                                    // Outside the inner rectangle on either axis, the
                                                    // normal points away from its nearest point, which
                                                    // curves around corners; a zero length leaves no
                                                    // direction and so no shift.
                                                    if (irx >= 0f || iry >= 0f) {
                                                        float ox = Math.max(irx, 0f);
                                                        float oy = Math.max(iry, 0f);
                                                        float nlen = (float) Math.sqrt(ox * ox + oy * oy);
                                                        if (nlen > 0f) {
                                                            out[0] = ox / nlen * signX;
                                                            out[1] = oy / nlen * signY;
                                                        } else {
                                                            out[0] = out[1] = 0f;
                                                        }
                                                    } else {
                                                        // Inside the inner rectangle on both axes, the
                                                        // normal follows whichever axis has the nearer edge,
                                                        // that is the larger, less negative offset; a tie
                                                        // picks x.
                                                        float f0 = (irx < iry) ? 0f : 1f;
                                                        out[0] = signX * f0;
                                                        out[1] = signY * (1f - f0);
                                                    }
                                                    nx = out[0];
                                                    ny = out[1];
                                                }
                                                float nMag = (float) Math.sqrt(ny * ny + nx * nx);
                                                if (nMag > 0f) {
                                                    // The push is negative, so each pixel samples inward
                                                    // against the outward normal by up to bevel view
                                                    // units, converted to snapshot pixels by scale. With
                                                    // dMag 0.40, bevel 25.2 and scale 0.25, the shift is
                                                    // about 2.5 pixels.
                                                    float push = -dMag * bevel;
                                                    displacements[di] = nx / nMag * push * scale;
                                                    displacements[di + 1] = ny / nMag * push * scale;
                                                } else {
                                                    displacements[di] = 0f;
                                                    displacements[di + 1] = 0f;
                                                }
                                            }
                                            di += 2;
                                        }
                                    }
                                }
                                // The composite bitmap is reused unless it is missing, recycled or
                                // the wrong size; if allocation throws anything, including
                                // out-of-memory errors, the lens is dropped for this draw.
                                Bitmap composite = cache.bitmap;
                                if (composite == null
                                        || composite.isRecycled()
                                        || composite.getWidth() != regionW
                                        || composite.getHeight() != regionH) {
                                    try {
                                        composite = Bitmap.createBitmap(regionW, regionH, Bitmap.Config.ARGB_8888);
                                    } catch (Throwable t) {
                                        composite = null;
                                    }
                                    if (composite == null) {
                                        composite = null;
                                    } else {
                                        cache.bitmap = composite;
                                    }
                                }
                                if (composite == null) {
                                    break sampled;
                                }
                                // The origin is recorded only once a composite exists; the shader
                                // offset below reads it.
                                cache.left = x0;
                                cache.top = y0;
                                // The pixel buffers only grow, like the displacement array.
                                if (cache.sourcePixels.length < regionW * regionH) {
                                    cache.sourcePixels = new int[regionW * regionH];
                                }
                                if (cache.outputPixels.length < regionW * regionH) {
                                    cache.outputPixels = new int[regionW * regionH];
                                }
                                // Copies just the region with stride regionW, so src is indexed as
                                // y * regionW + x.
                                srcBmp.getPixels(cache.sourcePixels, 0, regionW, x0, y0, regionW, regionH);

                                // Shift length that counts as full strength when fading additive
                                // pixels.
                                final float fadeRange = bevel * scale;
                                int d = 0;
                                int srcPx = 0;
                                final int[] src = cache.sourcePixels;
                                final int[] dst = cache.outputPixels;
                                final float[] displacements = cache.displacements;
                                // Bilinear sample of the source at each displaced position.
                                for (int y = 0; y < regionH; y++) {
                                    for (int x = 0; x < regionW; x++) {
                                        final float ddx = displacements[d++];
                                        final float ddy = displacements[d++];

                                        if (ddx == 0f && ddy == 0f) {
                                            // Unshifted pixels copy straight through, or become
                                            // fully transparent in additive mode so that only the
                                            // bent rim is added.
                                            dst[srcPx] = additive ? 0 : src[srcPx];
                                            srcPx++;
                                            continue;
                                        }
                                        // Sample point in region pixels. The neighbours are
                                        // clamped to the region, so samples that reach past it
                                        // repeat its edge pixels rather than reading outside the
                                        // copy.
                                        float sx = x + 0.5f + ddx;
                                        float sy = y + 0.5f + ddy;
                                        int ix0 = (int) (float) Math.floor(sx);
                                        int iy0 = (int) (float) Math.floor(sy);
                                        int cx0 = RangesKt.coerceIn(ix0, 0, regionW - 1);
                                        int cx1 = RangesKt.coerceIn(ix0 + 1, 0, regionW - 1);
                                        int cy0 = RangesKt.coerceIn(iy0, 0, regionH - 1);
                                        int cy1 = RangesKt.coerceIn(iy0 + 1, 0, regionH - 1);
                                        // Bilinear fractions from the sample's position inside its
                                        // cell, kept within 0..1.
                                        float tx = sx - ix0;
                                        float ty = sy - iy0;
                                        if (tx < 0f) tx = 0f;
                                        else if (tx > 1f) tx = 1f;
                                        if (ty < 0f) ty = 0f;
                                        else if (ty > 1f) ty = 1f;
                                        int c00 = src[cy0 * regionW + cx0];
                                        int c10 = src[cy0 * regionW + cx1];
                                        int c01 = src[cy1 * regionW + cx0];
                                        int c11 = src[cy1 * regionW + cx1];
                                        float w00 = (1f - tx) * (1f - ty);
                                        float w10 = tx * (1f - ty);
                                        float w01 = (1f - tx) * ty;
                                        float w11 = tx * ty;
                                        // Each channel, alpha included, is a weighted sum of the
                                        // four neighbours; the weights sum to 1, so every result
                                        // stays within 0..255 after truncation.
                                        int a =
                                                (int)
                                                        (((c00 >>> 24) & 0xFF) * w00
                                                                + ((c10 >>> 24) & 0xFF) * w10
                                                                + ((c01 >>> 24) & 0xFF) * w01
                                                                + ((c11 >>> 24) & 0xFF) * w11);
                                        int r = (int) (((c00 >> 16) & 0xFF) * w00 + ((c10 >> 16) & 0xFF) * w10 + ((c01 >> 16) & 0xFF) * w01 + ((c11 >> 16) & 0xFF) * w11);
                                        int g = (int) (((c00 >> 8) & 0xFF) * w00 + ((c10 >> 8) & 0xFF) * w10 + ((c01 >> 8) & 0xFF) * w01 + ((c11 >> 8) & 0xFF) * w11);
                                        int b = (int) ((c00 & 0xFF) * w00 + (c10 & 0xFF) * w10 + (c01 & 0xFF) * w01 + (c11 & 0xFF) * w11);
                                        if (additive) {
                                            // Fades by shift length relative to bevel*scale, times
                                            // the caller's alpha. For example, a 2.5-pixel shift
                                            // with fadeRange 6.3 and alpha 0.65 keeps about 26% of
                                            // the sampled alpha.
                                            float fade = RangesKt.coerceIn((float) Math.sqrt(ddy * ddy + ddx * ddx) / fadeRange, 0f, 1f);
                                            a = RangesKt.coerceIn((int) (a * (fade * alpha)), 0, 255);
                                        }
                                        // Repacked as ARGB; setPixels takes these as
                                        // non-premultiplied colours.
                                        dst[srcPx] = (a << 24) | (r << 16) | (g << 8) | b;
                                        srcPx++;
                                    }
                                }
                                composite.setPixels(cache.outputPixels, 0, regionW, 0, 0, regionW, regionH);
                                // Stamps the cache with its inputs so the next call can detect a
                                // changed or refreshed snapshot.
                                cache.source = srcBmp;
                                cache.sourceStamp = srcStamp;
                                cache.additive = additive;
                            }
                            // Draws the composite instead of the full snapshot, offset by the
                            // region's origin.
                            if (cache.bitmap != null) {
                                bitmap = cache.bitmap;
                            }
                            shiftX = cache.left;
                            shiftY = cache.top;
                            break placed;
                        }
                    }
                }
                // Additive calls draw nothing when no composite could be built, rather than laying
                // the plain snapshot over their other fills.
                if (additive) return;
            }
            shiftX = 0f;
            shiftY = 0f;
        }
        // Looks for the shader already built for this exact bitmap object.
        BitmapShader shader = null;
        for (int s = 0; s < shaders.length; s++) {
            if (bitmaps[s] == bitmap && shaders[s] != null) {
                shader = shaders[s];
                break;
            }
        }
        if (shader == null) {
            // Reuse an empty, recycled or snapshot slot, else the last one.
            int slot = shaders.length - 1;
            for (int s = 0; s < shaders.length; s++) {
                Bitmap b = bitmaps[s];
                if (b == null || b.isRecycled() || b == snapshot.bitmap) {
                    slot = s;
                    break;
                }
            }
            // CLAMP repeats the edge pixels wherever the clip reaches beyond the bitmap.
            shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            shaders[slot] = shader;
            bitmaps[slot] = bitmap;
        }
        float scale = sb.scale;
        matrix.reset();
        // Maps bitmap pixels to view units. Composite pixel i lands at (x0 + i)/scale − offsetX,
        // the spot it held in the full snapshot; with a zero shift, snapshot pixel offsetX*scale
        // meets the view's left edge, and likewise on y with scroll added.
        float inv = 1f / scale;
        matrix.setScale(inv, inv);
        float camOffX = sb.offsetX + 0f;
        float camOffY = sb.offsetY + 0f + sb.scrollPosition;
        matrix.postTranslate(shiftX / scale - camOffX, shiftY / scale - camOffY);
        shader.setLocalMatrix(matrix);

        Paint paint = fillPaint;
        paint.setShader(shader);
        ColorFilter filter;
        // The preset contrast drives saturation, so 1.30 raises saturation by 30%; the filter is
        // built once per value and then read from filterCache.
        if (contrast == 1f) {
            filter = null;
        } else {
            ColorMatrixColorFilter cached = filterCache.get(contrast);
            if (cached == null) {
                ColorMatrix cm = colorMatrix;
                cm.reset();
                cm.setSaturation(contrast);
                cached = new ColorMatrixColorFilter(cm);
                filterCache.put(contrast, cached);
            }
            filter = cached;
        }
        paint.setColorFilter(filter);
        canvas.drawPath(clip, paint);
        // Detaches the shader and filter so the shared paint keeps no reference to the bitmap
        // between draws.
        paint.setShader(null);
        paint.setColorFilter(null);
    }

    /**
     * Reads density and the six glass colours once, so they stay fixed for the instance; only the
     * wallpaper scrim is read again on every draw.
     */
    public GlassDrawable(ViewGroup parent, float cornerRadius, boolean refractEnabled) {
        this.parent = parent;
        this.cornerRadius = cornerRadius;
        this.refractEnabled = refractEnabled;
        this.flat = cornerRadius <= 0f;
        Context context = parent.getContext();
        this.context = context;
        density = context.getResources().getDisplayMetrics().density;
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        solidPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(1f * density);
        path = new Path();
        matrix = new Matrix();
        colorMatrix = new ColorMatrix();
        snapshot = new GlassSnapshot.SnapshotParams();
        // time -1 and scale 1 give the snapshot a defined state before any fill.
        snapshot.time = -1L;
        snapshot.scale = 1f;
        fillColor = context.getColor(R.color.glass_card_fill);
        strokeColor = context.getColor(R.color.glass_card_stroke);
        solidColor = context.getColor(R.color.glass_solid_bg);
        liquidTint = context.getColor(R.color.glass_liquid_tint);
        specularColor = context.getColor(R.color.glass_specular);
        edgeColor = context.getColor(R.color.glass_edge_absorb);
        // Two shader slots; drawRefraction chooses which slot to replace.
        shaders = new BitmapShader[2];
        bitmaps = new Bitmap[2];
        filterCache = new HashMap<>();
        scratchPath = new Path();
        // MIN_VALUE cannot equal any key, since the keys are built from non-negative parts, so the
        // first draw of each kind always builds its shaders.
        presetKey = Long.MIN_VALUE;
        gradientKey = Long.MIN_VALUE;
        cardKey = Long.MIN_VALUE;
        RefractCache cache = new RefractCache();
        cache.displacements = new float[0];
        cache.sourcePixels = new int[0];
        cache.outputPixels = new int[0];
        // The -1 sentinels and empty arrays make the first refraction fail every match and
        // allocate its buffers.
        cache.cornerRadius = -1f;
        cache.radius = -1f;
        cache.bevel = -1f;
        cache.sourceStamp = -1L;
        refractCache = cache;
    }

    /** Packs width, height and preset index into one cache key. */
    public static long presetKey(float w, float h, GlassPreset preset) {
        // Takes 16 bits each for width and height and 4 for the index, so sizes above 65535 wrap
        // and a preset not in the list gives index 15. For example, 300×120 with preset 1 gives
        // (300<<32)|(120<<16)|1.
        return ((((long) (int) w) & 0xFFFFL) << 32)
                | (((long) (int) h & 0xFFFFL) << 16)
                | (presets.indexOf((preset)) & 0xFL);
    }

    /**
     * Replaces the colour's alpha with alpha × 255, truncated and clamped to 0..255; for example
     * 0.22 gives 56 and 1.1 gives 255.
     */
    public static int withAlpha(float alpha, int color) {
        int a = RangesKt.coerceIn((int) (alpha * 255), 0, 255);
        return Color.argb(a, Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * Chooses one of four renderings on every call: a solid fill when no optics setting is on, a
     * flat fade when cornerRadius is zero or less, a circular lens when a preset is active and the
     * bounds are near square with full rounding, and otherwise the rounded card.
     */
    @Override
    public final void draw(Canvas canvas) {
        float w = getBounds().width();
        float h = getBounds().height();
        // Empty bounds draw nothing.
        if (w <= 0f || h <= 0f) return;
        // For example, cornerRadius 40 on a 300×48 bar becomes 24.
        float cr = Math.min(cornerRadius, Math.min(w, h) / 2f);
        // Liquid needs both this instance's flag and the global setting; frosted alone still takes
        // the optics path, but without a preset.
        boolean refract = refractEnabled && AppSettings.INSTANCE.getGlassLiquid2();
        boolean renderOptics = refract || AppSettings.INSTANCE.getGlassFrosted2();

        if (!renderOptics) {
            path.reset();
            path.addRoundRect(0f, 0f, w, h, cr, cr, Path.Direction.CW);
            solidPaint.setColor(solidColor);
            canvas.drawPath(path, solidPaint);
            return;
        }
        GlassPreset preset = null;
        if (refract) {
            // Out-of-range quality values clamp to the first or last preset.
            int q = AppSettings.INSTANCE.getGlassLiquidQuality2();
            preset = presets.get(RangesKt.coerceIn(q, 0, presets.size() - 1));
        }

        if (flat) {
            Paint paint = solidPaint;
            // Opaque white, so the paint's own alpha does not reduce the gradient's alpha.
            paint.setColor(Color.WHITE);

            Integer scrim = wallpaperScrim();
            int base;
            // The wallpaper scrim wins over the preset shade, which wins over the plain fill.
            if (scrim != null) {
                base = scrim;
            } else if (preset != null) {
                base = withAlpha(preset.shadeAlpha, liquidTint);
            } else {
                base = fillColor;
            }

            final LinearGradient tint;
            {
                // The width is left out of the key because the fade is vertical only.
                long key = ((long) (int) h << 32) | (base & 0xFFFFFFFFL);
                if (tintGradient == null || gradientKey != key) {
                    // Full base colour at the top, 42% of its alpha at 40% of the height, and
                    // transparent at the bottom.
                    tintGradient =
                            new LinearGradient(
                                    0f,
                                    0f,
                                    0f,
                                    h,
                                    new int[] {
                                        base, fadeColor(0.42f, base), clearColor(base)
                                    },
                                    new float[] {0f, 0.40f, 1f},
                                    Shader.TileMode.CLAMP);
                    gradientKey = key;
                }
                tint = tintGradient;
            }
            paint.setShader(tint);
            // A plain rectangle: flat drawables have no corners and no refraction.
            canvas.drawRect(0f, 0f, w, h, paint);
            paint.setShader(null);
            return;
        }
        final GlassSnapshot.SnapshotParams sb = snapshot;
        final ViewGroup root = parent;
        if (preset != null) {
            float rim = preset.glowStrength;
            float short_ = Math.min(w, h);
            // Near square with full rounding counts as a circle. For example, 48×52 with cr 24
            // passes, since |48 − 52| = 4 ≤ 5.76.
            boolean isCircle =
                    cr >= short_ / 2f && Math.abs(w - h) <= short_ * 0.12f;
            if (isCircle) {
                long key = presetKey(w, h, preset);
                CardShaders sh = cardShaders;
                // cr is not in the key, but it follows from width and height because cornerRadius
                // is fixed.
                if (sh == null || cardKey != key) {
                    float cx = w / 2f;
                    float cy = h / 2f;
                    // The circle uses the shorter side and is centred, so on a near-square
                    // drawable the strips beside it are not painted.
                    final float r = Math.min(w, h) / 2f;
                    // Strips liquidTint's alpha; the three stops then set their own alpha, from
                    // 0.93 down to 0.80.
                    int tintRgb =
                            Color.rgb(
                                    Color.red(liquidTint),
                                    Color.green(liquidTint),
                                    Color.blue(liquidTint));

                    final LinearGradient tintShader =
                            new LinearGradient(
                                    0f,
                                    cy - r,
                                    0f,
                                    cy + r,
                                    new int[] {
                                        withAlpha(0.93f, tintRgb),
                                        withAlpha(0.865f, tintRgb),
                                        withAlpha(0.80f, tintRgb)
                                    },

                                    new float[] {0f, 0.62f, 1f},
                                    Shader.TileMode.CLAMP);
                    // Stored as highlightShader and drawn on the rings: edge colour strongest at
                    // the top (2.2 × glowStrength), clear from 28% to 60%, and weaker at the
                    // bottom (1.1 ×).
                    final LinearGradient edgeLift =
                            new LinearGradient(
                                    0f,
                                    cy - r,
                                    0f,
                                    cy + r,
                                    new int[] {
                                        fadeColor(2.2f * rim, edgeColor),
                                        clearColor(edgeColor),
                                        clearColor(edgeColor),
                                        fadeColor(1.1f * rim, edgeColor)
                                    },
                                    new float[] {0f, 0.28f, 0.6f, 1f},
                                    Shader.TileMode.CLAMP);
                    // Stored as edgeShader and used on the outline stroke: bright at the top, dim
                    // in the middle, brighter again at the bottom.
                    final LinearGradient sweepShader =
                            new LinearGradient(
                                    0f,
                                    cy - r,
                                    0f,
                                    cy + r,
                                    new int[] {
                                        fadeColor(1.7f, specularColor),
                                        fadeColor(0.35f, specularColor),
                                        fadeColor(0.95f, specularColor),

                                    },
                                    new float[] {0f, 0.50f, 1f},
                                    Shader.TileMode.CLAMP);
                    // Three rings, each a third of 42% of r, cut inward from the edge. For
                    // example, r 24 gives bands 24–20.64, 20.64–17.28 and 17.28–13.92.
                    float step = r * 0.42f;
                    ArrayList<Path> ringPaths = new ArrayList<>(3);
                    for (int i = 0; i < 3; i++) {
                        float oR = r - i * step / 3f;
                        float iR = Math.max(r - (i + 1) * step / 3f, 0f);
                        Path ring = new Path();
                        ring.addCircle(cx, cy, oR, Path.Direction.CW);
                        Path inner = scratchPath;
                        inner.reset();
                        inner.addCircle(cx, cy, iR, Path.Direction.CW);
                        // The difference leaves an annulus; scratchPath serves only as the
                        // subtrahend and is reset for the next ring.
                        ring.op(inner, Path.Op.DIFFERENCE);
                        ringPaths.add(ring);
                    }

                    // Specular ellipse 0.44r wide and 0.19r tall, centred 0.52r above the centre;
                    // the local matrix stretches the unit radial gradient onto it. For r 24 that
                    // is 10.56 by 4.56, centred 12.48 above the centre.
                    float sRx = r * 0.44f;
                    float sRy = r * 0.19f;
                    final float sCy = cy - r * 0.52f;
                    final RadialGradient specularShader =
                            new RadialGradient(
                                    0f,
                                    0f,
                                    1f,
                                    new int[] {
                                        fadeColor(0.55f, specularColor),
                                        clearColor(specularColor)
                                    },
                                    new float[] {0f, 1f},
                                    Shader.TileMode.CLAMP);
                    Matrix sm = new Matrix();
                    sm.setScale(sRx, sRy);
                    sm.postTranslate(cx, sCy);
                    specularShader.setLocalMatrix(sm);
                    Path outline = new Path();
                    outline.addCircle(cx, cy, r, Path.Direction.CW);
                    final RectF specularBounds =
                            new RectF(cx - sRx, sCy - sRy, cx + sRx, sCy + sRy);
                    final int[] ringAlphas = new int[3];
                    for (int i = 0; i < 3; i++) {
                        ringAlphas[i] = (int) (glowWeights[i] * 255f);
                    }

                    sh =
                            cardShaders =
                                    new CardShaders(
                                            outline,
                                            tintShader,
                                            edgeLift,
                                            sweepShader,
                                            specularShader,
                                            specularBounds,
                                            ringPaths,
                                            ringAlphas);
                    cardKey = key;
                }
                final Path circle = sh.outline;
                final ArrayList<Path> ringPaths = sh.ringPaths;

                // Its result decides whether a snapshot is available for the lens on this draw.
                boolean sampled = GlassSnapshot.fillParams(root, w, h, sb);

                final LinearGradient tintShaderFinal = sh.tintShader;
                solidPaint.setShader(tintShaderFinal);
                canvas.drawPath(circle, solidPaint);
                solidPaint.setShader(null);

                if (sampled) {

                    // A corner of half the shorter side, so the lens outline is the full circle.
                    float bevel = Math.min(w, h) / 2f;
                    // Additive at 0.65: only the bent rim pixels are laid over the tint, faded by
                    // shift length.
                    drawRefraction(
                            snapshot, circle, w, h, bevel, preset, canvas, true, 0.65f);
                }

                // The rings use the gradient stored as highlightShader, with per-ring alphas.
                final LinearGradient sweepShaderFinal = sh.highlightShader;
                highlightPaint.setShader(sweepShaderFinal);
                int n = ringPaths.size();
                for (int i = 0; i < n; i++) {
                    highlightPaint.setAlpha(sh.ringAlphas[i]);
                    canvas.drawPath(ringPaths.get(i), highlightPaint);
                }
                // Restored because the specular oval and later draws share this paint.
                highlightPaint.setAlpha(255);

                final RadialGradient specularShaderFinal = sh.specularShader;
                highlightPaint.setShader(specularShaderFinal);
                canvas.drawOval(sh.specularBounds, highlightPaint);
                highlightPaint.setShader(null);

                final LinearGradient edgeLiftFinal = sh.edgeShader;
                // A 1.6dp outline using the gradient stored as edgeShader, drawn last over
                // everything.
                outlinePaint.setStrokeWidth(1.6f * density);
                outlinePaint.setShader(edgeLiftFinal);
                canvas.drawPath(circle, outlinePaint);
                outlinePaint.setShader(null);
                return;
            }
        }

        // Card path, also taken in frosted mode and by liquid presets whose bounds are not
        // circular.
        int rim = strokeColor;
        RimShaders ri = rimShaders;
        if (preset != null) {
            long key = presetKey(w, h, preset);
            // Rebuilt when size or preset changes.
            if (ri == null || presetKey != key) {
                // Top highlight over 42% of the height, with its alpha from tintAlpha.
                float specH = h * 0.42f;
                float tintA = preset.tintAlpha;
                float rim2 = preset.glowStrength;
                final LinearGradient specular =
                        new LinearGradient(
                                0f,
                                0f,
                                0f,
                                specH,
                                fadeColor(tintA, specularColor),
                                clearColor(specularColor),
                                Shader.TileMode.CLAMP);

                // The lower tint spans from mid height to the bottom.
                float tintW = h;
                final LinearGradient tint =
                        new LinearGradient(
                                0f,
                                tintW * 0.5f,
                                0f,
                                tintW,
                                clearColor(edgeColor),
                                fadeColor(rim2, edgeColor),
                                Shader.TileMode.CLAMP);
                // strokeColor at 1.7 ×, 0.35 × and 0.95 × its alpha, at 0, 45% and 100% of the
                // height.
                final LinearGradient rimShader =
                        new LinearGradient(
                                0f,
                                0f,
                                0f,
                                h,
                                new int[] {
                                    fadeColor(1.7f, rim),
                                    fadeColor(0.35f, rim),
                                    fadeColor(0.95f, rim)
                                },
                                new float[] {0f, 0.45f, 1f},
                                Shader.TileMode.CLAMP);
                // Band width is capped at 21% of the shorter side, like the lens depth. For
                // example, preset 2 at density 3 on a 300×120 card gives min(30, 25.2) = 25.2, so
                // each band is 8.4 wide.
                float rimW =
                        Math.min(preset.rimSize * density, Math.min(w, h) / 2f * 0.42f);
                Path[] rimPaths = new Path[3];
                // Each band is a rounded rect inset by i/3 of rimW minus one inset by (i+1)/3,
                // with corner radii reduced by the inset so the bands follow the outline.
                for (int i = 0; i < 3; i++) {
                    float oi = i * rimW / 3f;
                    float oo = (i + 1) * rimW / 3f;
                    Path ring = new Path();
                    ring.addRoundRect(
                            oi,
                            oi,
                            w - oi,
                            h - oi,
                            Math.max(cr - oi, 0f),
                            Math.max(cr - oi, 0f),
                            Path.Direction.CW);
                    Path inner = scratchPath;
                    inner.reset();
                    inner.addRoundRect(
                            oo,
                            oo,
                            w - oo,
                            h - oo,
                            Math.max(cr - oo, 0f),
                            Math.max(cr - oo, 0f),
                            Path.Direction.CW);
                    ring.op(inner, Path.Op.DIFFERENCE);
                    rimPaths[i] = ring;
                }
                // Full colours: edgeColor with its alpha scaled per band, strongest at the
                // outside.
                int[] alphas = new int[3];
                for (int i = 0; i < 3; i++) {
                    alphas[i] = fadeColor(edgeWeights[i] * rim2, edgeColor);
                }

                ri = rimShaders = new RimShaders(specular, tint, rimShader, rimW, rimPaths, alphas);
                presetKey = key;
            }
        }

        // Checks refractEnabled rather than the liquid setting, so with frosted mode alone the
        // plain snapshot is drawn unfiltered, because preset is null.
        if (refractEnabled && GlassSnapshot.fillParams(root, w, h, sb)) {
            path.reset();
            path.addRoundRect(0f, 0f, w, h, cr, cr, Path.Direction.CW);
            // The snapshot is drawn clipped to the card before the body fill, so the translucent
            // body tints it.
            drawRefraction(snapshot, path, w, h, cr, preset, canvas, false, 1f);
            // Band colours are laid over the refracted edge and skipped when the band width is
            // zero.
            if (preset != null && ri != null && !(ri.rimWidth <= 0f)) {
                for (int i = 0; i < 3; i++) {
                    solidPaint.setColor(ri.rimAlphas[i]);
                    canvas.drawPath(ri.rimPaths[i], solidPaint);
                }
                solidPaint.setShader(null);
            }
        }

        path.reset();
        path.addRoundRect(0f, 0f, w, h, cr, cr, Path.Direction.CW);

        Integer scrim = wallpaperScrim();
        // Same order of precedence as the flat path: wallpaper scrim, then liquid shade, then
        // fillColor.
        int body =
                scrim != null
                        ? scrim
                        : (preset == null ? fillColor : withAlpha(preset.shadeAlpha, liquidTint));
        solidPaint.setColor(body);
        canvas.drawPath(path, solidPaint);

        // Over the body, the top highlight and then the lower tint are each drawn across the whole
        // path.
        if (preset != null && ri != null) {
            highlightPaint.setShader(ri.outerShader);
            canvas.drawPath(path, highlightPaint);
            highlightPaint.setShader(ri.innerShader);
            canvas.drawPath(path, highlightPaint);
            highlightPaint.setShader(null);
            // The colour stays set so that strokeColor's alpha still scales the rim gradient.
            outlinePaint.setColor(rim);
            outlinePaint.setShader(ri.rimShader);
        } else {
            outlinePaint.setColor(rim);
            outlinePaint.setShader(null);
        }
        canvas.drawPath(path, outlinePaint);
        outlinePaint.setShader(null);
    }

    /**
     * Ignored, like setColorFilter: all alpha comes from the glass colours, presets and settings.
     */
    @Override
    public final void setAlpha(int alpha) {}

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {}

    /**
     * Reported as translucent in every mode.
     */
    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Uses the card's clamped radius over the full bounds; empty bounds leave the outline unset.
     */
    @Override
    public final void getOutline(Outline outline) {
        float w = getBounds().width();
        float h = getBounds().height();
        if (w <= 0f || h <= 0f) return;
        outline.setRoundRect(
                getBounds().left,
                getBounds().top,
                getBounds().right,
                getBounds().bottom,
                Math.min(cornerRadius, Math.min(w, h) / 2f));
    }
}
