/*
 * Produces built-in wallpaper bitmaps for ids of the form "builtin:<key>". Keys whose spec has an
 * asset path are decoded from app assets with downsampling, and every other key is painted onto a
 * new ARGB_8888 bitmap. The painting helpers share one static Paint, and each one that sets a
 * shader clears it afterwards, so the next solid-colour fill is not tinted by a leftover gradient.
 * Each scene stacks a vertical gradient, star fields, radial glows and sine-wave silhouettes from
 * back to front. Every position is a fraction of width or height, so the output scales with the
 * requested size.
 */
package app.wallpaper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import top.wangchenyan.common.CommonApp;
import kotlin.Result;
import kotlin.ranges.RangesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.io.CloseableKt;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

import java.io.InputStream;
import java.util.Iterator;
import java.util.List;

public final class BuiltinWallpapers {
    public static final BuiltinWallpapers INSTANCE = new BuiltinWallpapers();
    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG. All helpers use this one instance, and their set/reset
     * pairs leave its shader null between calls.
     */
    public static final Paint paint = new Paint(1);
    public static final List<WallpaperSpec> builtins;

    /**
     * Replaces the top byte of colour i with alpha i2 and keeps its RGB. 16777215 masks the low 24
     * bits, so withAlpha(c, 120) gives c's RGB at alpha 120; i2 should be in 0..255.
     */
    public static int withAlpha(int i, int i2) {
        return (i & 16777215) | (i2 << 24);
    }

    /**
     * Fills the whole i by i2 canvas with a top-to-bottom gradient, and a null fArr spreads the
     * colours evenly. Alpha is forced to 255 because the paint alpha also scales the shader
     * output.
     */
    public static void drawLinearGradient(Canvas canvas, int i, int i2, int[] iArr, float[] fArr) {
        paint.setAlpha(255);
        paint.setShader(new LinearGradient(0.0f, 0.0f, 0.0f, i2, iArr, fArr, Shader.TileMode.CLAMP));
        canvas.drawRect(0.0f, 0.0f, i, i2, paint);
        paint.setShader(null);
    }

    /**
     * Paints a circular glow that fades from colour i at the centre to i2 at the edge. Callers
     * pass i2 as i's RGB at alpha 0, so the glow fades out in the same hue. The radius is kept at
     * least 1 because RadialGradient rejects a non-positive radius.
     */
    public static void drawRadialGlow(Canvas canvas, float f, float f2, float f3, int i, int i2) {
        paint.setShader(new RadialGradient(f, f2, Math.max(f3, 1.0f), new int[]{i, i2}, new float[]{0.0f, 1.0f}, Shader.TileMode.CLAMP));
        canvas.drawCircle(f, f2, Math.max(f3, 1.0f), paint);
        paint.setShader(null);
    }

    /**
     * Draws i3 white dots across the full width but only over the top fraction f of the height;
     * with f = 0.28, no star falls below 28% of the height.
     */
    public static void drawStarField(Canvas canvas, int i, int i2, int i3, float f) {
        paint.setColor(-1);
        // fixed seed so the star layout is the same on every render
        int i4 = 49735857;
        for (int i5 = 0; i5 < i3; i5++) {
            // Each star takes two linear-congruential steps, with int overflow part of the step.
            // Bits 8..23 of i6 give x, and bits 8..23 of i7 give one value f2 in 0..1 that sets y,
            // brightness and size.
            int i6 = (i4 * 1103515245) + 12345;
            int i7 = (i6 * 1103515245) + 12345;
            float f2 = ((i7 >>> 8) & 65535) / 65535.0f;
            // Alpha runs from 90 at f2 = 0 to 255 at f2 = 1, so lower stars are also brighter and
            // larger.
            paint.setAlpha(RangesKt.coerceIn((int) ((165.0f * f2) + 90.0f), 0, 255));
            // The radius scales with width: at width 1080 the base factor is 1.6, giving radii
            // from 0.96 to 3.84 pixels.
            canvas.drawCircle(((i6 >>> 8) & 65535) / 65535.0f * i, f2 * i2 * f, ((i / 1080.0f) + 0.6f) * ((1.8f * f2) + 0.6f), paint);
            // Carrying i7 forward makes the next star continue the same sequence.
            i4 = i7;
        }
        paint.setAlpha(255);
    }

    /**
     * Fills the area under a wavy line whose rest height is f and whose deviation is at most f2,
     * since the weights 0.6 and 0.4 sum to 1. f3 sets how many cycles of the main wave span the
     * width and f4 is the phase. i must be at least 1, since x is divided by it.
     */
    public static void drawWaveLayer(Canvas canvas, int i, int i2, float f, float f2, float f3, float f4, int i3) {
        Path path = new Path();
        path.moveTo(0.0f, i2);
        path.lineTo(0.0f, f);
        // Samples about 160 points across the width but never closer than 2 px; at width 1080 the
        // step is 6.75 px.
        float step = Math.max(2.0f, i / 160.0f);
        for (float i4 = 0.0f; i4 <= i; i4 += step) {
            float f5 = (i4 / i) * f3;
            path.lineTo(i4, f - ((((((float) Math.sin(6.2831855f * (f5 + f4))) * 0.6f) + (0.4f * ((float) Math.sin(6.2831855f * ((1.3f * f4) + (2.7f * f5)))))) * f2)));
        }
        // The loop can stop short of the right edge, so the outline is closed to x = i at the rest
        // height and then down to the bottom.
        path.lineTo(i, f);
        path.lineTo(i, i2);
        path.close();
        paint.setColor(i3);
        paint.setShader(null);
        canvas.drawPath(path, paint);
    }

    /**
     * Returns null when an asset fails to open or decode, or reports no size. Any other key,
     * including unknown ones, gets a painted bitmap of at least 1 by 1. A null str throws.
     */
    public static Bitmap createBuiltinBitmap(String str, int i, int i2) {
        Object result;
        Object obj;
        str.getClass();
        // Linear search over builtins for the spec whose key equals str without its "builtin:"
        // prefix; obj stays null when none matches.
        Iterator<WallpaperSpec> it = builtins.iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            WallpaperSpec wallpaperSpec = (WallpaperSpec) obj;
            INSTANCE.getClass();
            if (Intrinsics.areEqual(wallpaperSpec.key, StringsKt.removePrefix(str, "builtin:"))) {
                break;
            }
        }
        WallpaperSpec wallpaperSpec2 = (WallpaperSpec) obj;
        String str2 = wallpaperSpec2 != null ? wallpaperSpec2.assetPath : null;
        if (str2 != null) {
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // The first pass reads only the image size, so no pixels are allocated.
                options.inJustDecodeBounds = true;
                InputStream open = CommonApp.getApp().getAssets().open(str2);
                try {
                    BitmapFactory.decodeStream(open, null, options);
                } catch (Throwable th) {
                    CloseableKt.closeFinally(open, th);
                    throw th;
                }
                CloseableKt.closeFinally(open, null);
                if (options.outWidth <= 0 || options.outHeight <= 0) {
                    return null;
                }
                // Picks the largest power-of-two sample size that keeps the decoded shorter side
                // at least as long as the requested shorter side. Example: a 4000x3000 asset for
                // 1080x2340 compares 3000 with 1080. 3000/2 = 1500 passes and 3000/4 = 750 fails,
                // so inSampleSize is 2 and the result is 2000x1500.
                int min = Math.min(Math.max(i, 1), Math.max(i2, 1));
                int min2 = Math.min(options.outWidth, options.outHeight);
                BitmapFactory.Options options2 = new BitmapFactory.Options();
                options2.inSampleSize = 1;
                while (min2 / (options2.inSampleSize * 2) >= min) {
                    options2.inSampleSize *= 2;
                }
                // The stream from the bounds pass is already closed, so the asset is opened again
                // for the real decode.
                InputStream open2 = CommonApp.getApp().getAssets().open(str2);
                Bitmap decodeStream;
                try {
                    decodeStream = BitmapFactory.decodeStream(open2, null, options2);
                } catch (Throwable th) {
                    CloseableKt.closeFinally(open2, th);
                    throw th;
                }
                CloseableKt.closeFinally(open2, null);
                result = decodeStream;
            } catch (Throwable th) {
                result = new Result.Failure(th);
            }
            return (Bitmap) (result instanceof Result.Failure ? null : result);
        }
        final int max = Math.max(i, 1);
        final int max2 = Math.max(i2, 1);
        final Bitmap createBitmap = Bitmap.createBitmap(max, max2, Bitmap.Config.ARGB_8888);
        createBitmap.getClass();
        Canvas canvas = new Canvas(createBitmap);
        String key = StringsKt.removePrefix(str, "builtin:");
        // A string switch compiled as hashCode plus equals. A key without a case, such as
        // "aurora", or a hash match whose equals fails, falls out to the default scene after the
        // switch.
        switch (key.hashCode()) {
            case 104422:
                if (!key.equals("ink")) {
                    break;
                } else {
                    drawLinearGradient(canvas, max, max2, new int[]{-658450, -1645863, -2567224}, null);
                    // Five wave layers go from back to front, each lower, taller, faster and more
                    // opaque than the last. Their baselines sit at 30%, 43%, 56%, 69% and 82% of
                    // height, with alpha from 70 up to 230.
                    int[] iArr = {12564652, 10985104, 9142642, 7037524, 4998200};
                    int i3 = max;
                    int i4 = max2;
                    for (int i5 = 0; i5 < 5; i5++) {
                        final float f = i4 * (0.3f + (i5 * 0.13f));
                        drawWaveLayer(canvas, i3, i4, f, i4 * (0.03f + (i5 * 0.012f)), 1.4f + (i5 * 0.5f), i5 * 0.9f, withAlpha(iArr[i5] | -16777216, Math.min(255, 70 + (i5 * 40))));
                        // A band 12% of the height tall under each baseline fades from a
                        // semi-opaque colour to the same RGB at alpha 0. It softens that layer's
                        // upper edge before the next layer is drawn.
                        paint.setShader(new LinearGradient(0.0f, f, 0.0f, (i4 * 0.12f) + f, new int[]{withAlpha(-987674, 150), 15789542}, new float[]{0.0f, 1.0f}, Shader.TileMode.CLAMP));
                        canvas.drawRect(0.0f, f, i3, (0.12f * i4) + f, paint);
                        paint.setShader(null);
                    }
                    drawRadialGlow(canvas, i3 * 0.68f, i4 * 0.2f, i3 * 0.16f, withAlpha(-2527141, 120), 14250075);
                    return createBitmap;
                }
            case 3095209:
                if (!key.equals("dusk")) {
                    break;
                } else {
                    final int i6 = max2;
                    final int i7 = max;
                    drawLinearGradient(canvas, i7, i6, new int[]{-15003595, -9753762, -2068149, -14019792}, new float[]{0.0f, 0.42f, 0.56f, 1.0f});
                    // A large glow centred on the canvas, with a radius of 55% of the width.
                    drawRadialGlow(canvas, i7 * 0.5f, i6 * 0.5f, i7 * 0.55f, withAlpha(-9824, 170), 16756858);
                    paint.setColor(withAlpha(-8016, 120));
                    // A translucent vertical strip from 42% to 58% of the width, running from 52%
                    // of the height to the bottom.
                    canvas.drawRect(i7 * 0.42f, i6 * 0.52f, i7 * 0.58f, i6, paint);
                    paint.setColor(withAlpha(-14019792, 130));
                    // Four thin rounded bars, each lower and narrower than the last: bar 0 runs
                    // from 8% to 82% of width at 16% height, and bar 3 from 23% to 64% at 37%.
                    for (int i8 = 0; i8 < 4; i8++) {
                        float f2 = (i8 * i7 * 0.05f) + (i7 * 0.08f);
                        float f3 = i6 * (0.16f + (i8 * 0.07f));
                        canvas.drawRoundRect(new RectF(f2, f3, i7 * (0.82f - (i8 * 0.06f)), f3 + (i6 * 0.012f)), i6 * 0.01f, i6 * 0.01f, paint);
                    }
                    // Stars stay in the top 28%, and the wave at 55% covers the lower part.
                    drawStarField(canvas, i7, i6, 40, 0.28f);
                    drawWaveLayer(canvas, i7, i6, i6 * 0.55f, i6 * 0.012f, 3.2f, 0.4f, withAlpha(-15594978, 190));
                    return createBitmap;
                }
            case 3377622:
                if (!key.equals("neon")) {
                    break;
                } else {
                    drawLinearGradient(canvas, max, max2, new int[]{-16120296, -14021574, -15595742, -16448757}, new float[]{0.0f, 0.4f, 0.72f, 1.0f});
                    drawStarField(canvas, max, max2, 50, 0.35f);
                    paint.setColor(-16054506);
                    float f4 = 0.0f;
                    int i9 = 0;
                    float f5 = max;
                    // Lays blocks across the width until the running offset f4 passes it.
                    // Even-numbered blocks are placed from the left and odd ones are mirrored from
                    // the right, so the two sides fill toward each other.
                    while (f4 < f5) {
                        // Widths cycle through 9%, 12% and 15% of width, and heights through 18%,
                        // 24%, 30% and 36% of height. Every block's top sits its own height above
                        // the 62% line, and the block extends to the bottom.
                        float f6 = (0.09f + ((i9 % 3) * 0.03f)) * f5;
                        float f7 = max2 * (0.18f + ((i9 % 4) * 0.06f));
                        float f8 = i9 % 2 == 0 ? f4 : f5 - f4 - f6;
                        float f9 = (max2 * 0.62f) - f7;
                        canvas.drawRect(f8, f9, f6 + f8, max2, paint);
                        paint.setColor(withAlpha(-10161409, 120));
                        // Three small translucent rectangles per block, stacked in its left part;
                        // afterwards the colour is set back to the block colour.
                        for (int i10 = 0; i10 < 3; i10++) {
                            canvas.drawRect((0.2f * f6) + f8, (0.2f + (i10 * 0.22f)) * f7 + f9, (0.5f * f6) + f8, f9 + ((0.28f + (i10 * 0.22f)) * f7), paint);
                        }
                        paint.setColor(-16054506);
                        // Advances by the block width plus a 2% gap. Each step is at least 11% of
                        // the width, so the loop runs at most ten times.
                        f4 += (0.02f * f5) + f6;
                        i9++;
                    }
                    int[] iArr2 = {16727972, 3794431, 11889663, 16767050};
                    // 22 glows spread from 10% to about 91% of the width along a sine path at 66%
                    // ± 14% of the height. They grow from 3.5% to about 8.3% of the shorter side.
                    // Colours cycle through four RGB values, made opaque by OR with -16777216, and
                    // each fades to the same RGB at alpha 0.
                    for (int i11 = 0; i11 < 22; i11++) {
                        float f10 = i11 / 22.0f;
                        int i12 = iArr2[i11 % 4] | -16777216;
                        drawRadialGlow(canvas, (0.1f + (0.85f * f10)) * f5, (0.66f + (((float) Math.sin(3.1415927f * f10 * 3.0f)) * 0.14f)) * max2, (0.035f + (0.05f * f10)) * Math.min(max, max2), withAlpha(i12, 110), i12 & 16777215);
                    }
                    float f11 = max2;
                    drawWaveLayer(canvas, max, max2, f11 * 0.62f, f11 * 0.01f, 5.0f, 0.3f, withAlpha(-15398364, 220));
                    return createBitmap;
                }
        }
        // Default scene, used for "aurora" and any key without a case. It draws a gradient, 90
        // stars across the top 60% and three overlapping glows near the top. It then paints four
        // wave layers from 56% to 90% of height, back to front, so each lower layer covers the one
        // before.
        drawLinearGradient(canvas, max, max2, new int[]{-16379868, -16049094, -16247768, -16513006}, new float[]{0.0f, 0.45f, 0.75f, 1.0f});
        drawStarField(canvas, max, max2, 90, 0.6f);
        float f12 = max;
        float f13 = max2;
        drawRadialGlow(canvas, f12 * 0.35f, f13 * 0.18f, f12 * 0.9f, withAlpha(-13179995, 120), 3597221);
        drawRadialGlow(canvas, f12 * 0.62f, f13 * 0.26f, f12 * 0.7f, withAlpha(-9443329, 90), 7333887);
        drawRadialGlow(canvas, f12 * 0.5f, f13 * 0.1f, f12 * 1.1f, withAlpha(-6657025, 70), 10120191);
        float f14 = max2;
        drawWaveLayer(canvas, max, max2, f14 * 0.56f, f14 * 0.035f, 2.1f, 0.1f, withAlpha(-14994603, 150));
        drawWaveLayer(canvas, max, max2, f14 * 0.66f, f14 * 0.045f, 1.6f, 0.7f, withAlpha(-15522748, 200));
        drawWaveLayer(canvas, max, max2, f14 * 0.78f, f14 * 0.05f, 1.2f, 1.6f, -16050128);
        drawWaveLayer(canvas, max, max2, f14 * 0.9f, f14 * 0.04f, 0.9f, 2.6f, -16446954);
        return createBitmap;
    }

    /**
     * One built-in entry. key is matched against the id without its "builtin:" prefix, title is a
     * display label, and a null assetPath means the image is painted rather than decoded.
     */
    public static final class WallpaperSpec {
        public final String assetPath;
        public final String key;
        public final String title;

        public WallpaperSpec(String str, String str2, String str3) {
            key = str;
            title = str2;
            assetPath = str3;
        }
    }

    static {
        // Six entries: four painted and two backed by assets. A painted key with no switch case
        // gets the default scene.
        List<WallpaperSpec> listOf = CollectionsKt.listOf(new WallpaperSpec[]{new WallpaperSpec("aurora", "极光山峦", (String) null), new WallpaperSpec("dusk", "暮色海面", (String) null), new WallpaperSpec("ink", "水墨远峰", (String) null), new WallpaperSpec("neon", "霓虹夜街", (String) null), new WallpaperSpec("sketch", "线稿少女", "wallpaper/sketch.jpg"), new WallpaperSpec("sketch2", "线稿侧脸", "wallpaper/sketch2.jpg")});
        builtins = listOf;
    }
}
