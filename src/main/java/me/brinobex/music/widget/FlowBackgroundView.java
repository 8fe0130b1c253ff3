/*
 * Animates a blurred, slowly moving color field for the now-playing page. setCover shrinks the
 * cover, averages it into bgColor and gives each of the eight layers its own mirrored BitmapShader
 * over it; without a cover the layers use fixed colors. While animating, a self-reposting
 * frameCallback invalidates about every 33ms. Each onDraw advances phase, paints a fill and eight
 * wobbling 20-point blobs onto a 64×64 buffer, blurs the buffer three times along each axis and
 * stretches it over the view. updateAnimation, the attach, detach and window-visibility callbacks
 * and setCoveredByLayer decide whether that loop runs.
 */
package me.brinobex.music.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.ranges.RangesKt;

import app.settings.AppSettings;

import java.util.ArrayList;

/**
 * 正在播放页的流体背景。
 *
 * <p>在 64×64 的缓冲位图上，以缩小后的专辑封面作为颜料材质（BitmapShader），在 8 个基础圆心处按时钟驱动的
 * 周期函数绘制彩色漂浮液滴，再以多轮可分离框模糊（separable box blur）融成连续流体，最后拉伸铺满整个视图。
 *
 * <p>{@link #setCover} — 更换封面时调用；只替换各图层的着色器与背景色。
 */
public final class FlowBackgroundView extends View {

    /**
     * onDraw and blurPixels both work on SIZE×SIZE pixels, so pixels and blurBuffer hold SIZE*SIZE
     * entries and pixelIndex assumes rows of this width.
     */
    private static final int SIZE = 64; // background math canvas
    /**
     * Half-width of the blur window: each output averages 2*8+1 = 17 samples along one axis.
     */
    private static final int BLUR_RADIUS = 8;

    // Layer specifications: origin (fraction of the 100-unit space), radius, radius scale, spin speed,
    // spin direction and alpha.
    public static final FlowSpec[] layerSpecs = {
            new FlowSpec( 0.20f,  0.20f, 100,  1.1f, 0.10f, false, 255),
            new FlowSpec( 0.80f,  0.20f,  60,  1.2f, 0.30f, true , 255),
            new FlowSpec( 0.20f,  0.80f, 150,  1.3f, 0.50f, false, 255),
            new FlowSpec( 0.80f,  0.80f,  80,  1.1f, 0.80f, true , 255),
            new FlowSpec( 0.50f,  0.50f,  55,  1.8f, 0.20f, false, 255),
            new FlowSpec( 0.50f,  0.10f,  70,  1.1f, 0.40f, true , 255),
            new FlowSpec( 0.10f,  0.50f, 800,  1.3f, 0.60f, false, 100),
            new FlowSpec( 0.90f,  0.90f,  70,  1.2f, 0.70f, true , 255),
    };

    // Default (no-cover) layer colors.
    public static final int[] DEFAULT_LAYER_COLORS = {
            0xFF3D5AA9, 0xFF7A45A8, 0xFF2E7F8F, 0xFF4B3E8F,
            0xFF3A6FB0, 0xFF6A4FA0, 0xFF24506E, 0xFF2F8F77,
    };

    /**
     * Draws the blurred buffer onto the view through the brightness and saturation filter built in
     * the constructor.
     */
    public final Paint outputPaint;
    public final Paint fillPaint;
    /**
     * bufferCanvas draws into this bitmap; its pixels are copied into pixels for blurring and
     * written back afterwards.
     */
    public final Bitmap smallBitmap;
    public final Canvas bufferCanvas;
    /**
     * pixels holds the image being blurred, and blurBuffer receives each one-axis pass before it
     * is copied back, so a pass never reads values it has already written.
     */
    public final int[] pixels;
    public final int[] blurBuffer;
    /**
     * Reused for every layer's shader transform each frame instead of allocating a matrix per
     * draw.
     */
    public final Matrix shaderMatrix;
    /**
     * srcRect always covers the whole buffer, while destRect is recomputed in onDraw from the view
     * size.
     */
    public final Rect destRect;
    public final Rect srcRect;
    /**
     * Holds eight layers, one per entry of layerSpecs and DEFAULT_LAYER_COLORS; onDraw uses each
     * layer's list index as its per-layer offset.
     */
    public final ArrayList<FlowLayer> layers;

    /**
     * This view owns the downscaled cover and recycles it when it is replaced or the view
     * detaches, which is why downscaleCover never returns the caller's bitmap.
     */
    public Bitmap cover;
    /**
     * Average cover color, or 0xFF4A5A78 without a cover; onDraw halves its channels for the
     * buffer fill.
     */
    public int bgColor;

    /**
     * Grows by about 0.0667 per second of frames and is never wrapped.
     */
    public float phase;
    /**
     * Uptime of the previous onDraw; 0 means the next frame only records the time and leaves phase
     * unchanged.
     */
    public long lastFrameTime;
    /**
     * True while frameCallback should keep reposting; every stop clears it so that updateAnimation
     * can post the callback again.
     */
    public boolean animating;
    /**
     * While set, the frame loop is stopped but, unlike the disabled-setting case in
     * updateAnimation, the view stays visible.
     */
    public boolean coveredByLayer;

    public final void setCoveredByLayer(boolean covered) {
        // Returning on an unchanged value keeps repeated calls from posting or cancelling the loop
        // again.
        if (coveredByLayer == covered) return;
        coveredByLayer = covered;
        if (covered) {
            animating = false;
            removeCallbacks(frameCallback);
        } else {
            // Uncovering goes through updateAnimation, which checks the setting and attachment
            // before restarting.
            updateAnimation();
        }
    }

    /* -- Lifecycle ------------------------------------------- */

    public FlowBackgroundView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Output paint: brighten by 1.18 and raise saturation by 1.12.
        var colorMatrix = new ColorMatrix(new float[]{
                1.18f, 0, 0, 0, 0,
                0, 1.18f, 0, 0, 0,
                0, 0, 1.18f, 0, 0,
                0, 0, 0, 1, 0,
        });
        // postConcat applies the saturation after the 1.18 gain, so saturation is raised on the
        // already brightened color.
        var saturation = new ColorMatrix();
        saturation.setSaturation(1.12f);
        colorMatrix.postConcat(saturation);
        outputPaint = new Paint();
        // Filtering smooths the 64px buffer when it is stretched to view size; without it each
        // buffer pixel would show as a hard block.
        outputPaint.setFilterBitmap(true);
        outputPaint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        smallBitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        bufferCanvas = new Canvas(smallBitmap);
        pixels = new int[SIZE * SIZE];
        blurBuffer = new int[SIZE * SIZE];
        shaderMatrix = new Matrix();
        destRect = new Rect();
        srcRect = new Rect(0, 0, SIZE, SIZE);
        // Separate Paint and Path objects keep each layer's alpha, color and shader from leaking
        // into the other blobs.
        var shaderList = new ArrayList<FlowLayer>(8);
        for (int i = 0; i < 8; i++) {
            var paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            paint.setDither(true);
            paint.setColor(DEFAULT_LAYER_COLORS[i]);
            shaderList.add(new FlowLayer(layerSpecs[i], paint, new Path()));
        }
        layers = shaderList;
        bgColor = 0xFF4A5A78;

        // Reposts every 33ms, roughly 30 frames per second, while animating is true; once the view
        // is detached it clears animating instead of reposting.
        frameCallback = new Runnable() {
            @Override public void run() {
                if (!animating) return;
                invalidate();
                if (isAttachedToWindow()) postDelayed(this, 33L);
                else animating = false;
            }
        };
    }

    public final void setCover(@Nullable Bitmap source) {
        // Runs first so that a disabled setting hides the view and stops the loop; the method then
        // returns before the cover is touched, leaving the previous cover and shaders in place.
        updateAnimation();
        if (!AppSettings.INSTANCE.getPlayingFluidBg2()) {
            return;
        }
        Bitmap scaled;
        if (source != null && source.getWidth() > 0 && source.getHeight() > 0) {
            // Any failure while scaling is treated as having no cover, so the layers fall back to
            // their default colors.
            try {
                scaled = downscaleCover(source);
            } catch (Throwable e) {
                scaled = null;
            }
        } else {
            scaled = null;
        }
        // The previous cover is recycled here, and the loop below replaces every shader that still
        // points at it.
        if (cover != null) cover.recycle();
        cover = scaled;

        // Average color of the cover becomes the background fill
        if (scaled != null) {
            // Resampling to 128×128 gives a fixed 16384 samples; when the cover already has that
            // size the call can return the cover itself, and the check before recycle keeps it
            // from being freed.
            var sampleSize = 128;
            var sample = Bitmap.createScaledBitmap(scaled, sampleSize, sampleSize, /* filter= */ true);
            var sampleData = new int[sampleSize * sampleSize];
            sample.getPixels(sampleData, 0, sampleSize, 0, 0, sampleSize, sampleSize);
            if (sample != scaled) sample.recycle();
            long sumR = 0, sumG = 0, sumB = 0, sumA = 0;
            for (int p : sampleData) {
                sumA += p >>> 24;
                sumR += (p >> 16) & 0xFF;
                sumG += (p >> 8) & 0xFF;
                sumB += p & 0xFF;
            }
            int count = sampleData.length;
            // Integer division truncates each channel mean; the alpha mean is kept as well, but
            // onDraw forces the fill opaque.
            bgColor = (int) (sumA / count) << 24 | (int) (sumR / count) << 16
                    | (int) (sumG / count) << 8 | (int) (sumB / count);
        } else {
            bgColor = 0xFF4A5A78;
        }

        // Give every layer a shader over the new cover, or back its default color when there is none.
        for (int i = 0, size = layers.size(); i < size; i++) {
            // Each layer needs its own shader because onDraw gives each one a different local
            // matrix; a single shared shader would carry only the last layer's transform.
            var shader = scaled != null ? new BitmapShader(scaled, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR) : null;
            var layer = layers.get(i);
            layer.shader = shader;
            layer.paint.setShader(shader);
            // With a shader set, the paint color counts only for its alpha, so the default color
            // needs restoring only when the shader is removed.
            if (layer.shader == null) {
                layer.paint.setColor(DEFAULT_LAYER_COLORS[i]);
            }
        }
        invalidate();
    }

    public final void updateAnimation() {
        // The loop runs only when the setting is on and nothing covers the view; the disabled case
        // also sets the view to GONE.
        boolean shouldAnimate = AppSettings.INSTANCE.getPlayingFluidBg2() && !coveredByLayer;
        Runnable frame = this.frameCallback;
        if (shouldAnimate) {
            setVisibility(View.VISIBLE);
            // The animating guard stops a second call from posting a second callback, which would
            // double the frame rate.
            if (isAttachedToWindow() && !animating) {
                animating = true;
                // Resetting to 0 makes the first frame after a restart skip the phase step, so a
                // long pause does not show as a jump.
                lastFrameTime = 0;
                postOnAnimation(frame);
            }
        } else {
            animating = false;
            removeCallbacks(frame);
            setVisibility(View.GONE);
        }
    }

    public final Runnable frameCallback;

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAnimation();
    }

    @Override
    public final void onDetachedFromWindow() {
        // After the loop stops, the shaders are dropped and the cover is recycled. On reattach the
        // layers draw their default colors until setCover is called again, while bgColor keeps the
        // last cover average.
        animating = false;
        removeCallbacks(frameCallback);
        super.onDetachedFromWindow();
        // Drop shader and cover references once detached.
        for (var layer : layers) {
            layer.shader = null;
            layer.paint.setShader(null);
        }
        if (cover != null) {
            cover.recycle();
        }
        cover = null;
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // While the window is hidden only the loop pauses and visibility is untouched; becoming
        // visible again goes back through updateAnimation.
        if (visibility == View.VISIBLE) {
            updateAnimation();
        } else {
            animating = false;
            removeCallbacks(frameCallback);
        }
    }

    /* -- Rendering -------------------- */

    @Override
    public final void onDraw(@NonNull Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        // A zero-size view has nothing to show and would produce an empty destination square.
        if (width <= 0 || height <= 0) return;

        long time = SystemClock.uptimeMillis();
        if (lastFrameTime == 0L) {
            lastFrameTime = time;
        } else {
            // Clamp dt to 100ms
            float dt = Math.min((time - lastFrameTime) / 1000f, 0.1f);
            lastFrameTime = time;
            // At 33ms frames dt is 0.033, so phase grows by about 0.0022 per frame, or 0.0667 per
            // second; a 2s stall still counts as only 0.1s.
            phase += dt * 0.0333333f * 2.0f;
        }

        // 1. Background fill: the average cover color at half brightness, fully opaque
        fillPaint.setShader(null);
        // Clamping a constant keeps factor at 0.5: for bgColor 0xFF4A5A78 each channel is halved,
        // giving 0xFF252D3C.
        float factor = RangesKt.coerceIn(0.5f, 0.0f, 1.0f);
        int fill = (int) ((bgColor & 0xFF) * factor)
                | (int) ((bgColor >> 16 & 0xFF) * factor) << 16
                | 0xFF000000
                | (int) ((bgColor >> 8 & 0xFF) * factor) << 8;
        fillPaint.setColor(fill);
        fillPaint.setAlpha(255);
        // The opaque fill erases the previous frame in the buffer, so blobs never pile up across
        // frames.
        bufferCanvas.drawColor(fill);

        bufferCanvas.save();
        // The layout works in a 100-unit space; map it onto the 64px buffer.
        bufferCanvas.scale(SIZE / 100f, SIZE / 100f);

        // Phase for orbit, radius and spin, and phase for the blob outlines.
        float orbitPhase = 4.5f * phase;
        // orbitPhase grows at about 0.3 per second and drives position, size and spin, while the
        // outline shape uses 1.7 × phase, about 0.113 per second.
        float shapePhase = phase * 1.7f;
        int layerIdx = 0;
        for (var layer : layers) {
            // origSize is the layer's list index 0..7, and it shifts every sine so that the layers
            // move out of step.
            int origSize = layerIdx;
            layerIdx++;
            var spec = layer.spec;
            var path = layer.path;
            var paint = layer.paint;

            // spec origin 0~1 -> 100-unit coordinate
            float baseX = spec.originX * 100;
            float baseY = spec.originY * 100;
            // The drift reaches at most (0.5+1)×5.5 = 8.25 units horizontally and (1+1)×5.5 = 11
            // units vertically from the origin.
            float offsetX = ((float) Math.sin(orbitPhase * 0.83f + origSize * 2.9f) * 0.5f
                    + (float) Math.sin(orbitPhase * 0.31f + origSize * 1.7f)) * 5.5f;
            float offsetY = ((float) Math.cos(orbitPhase * 0.71f + origSize * 1.3f)
                    + (float) Math.cos(orbitPhase * 0.27f + origSize * 2.3f)) * 5.5f;
            float centerX = baseX + offsetX;
            float centerY = baseY + offsetY;
            // The spec's wobble factor swings by ±0.24: layer 0 (radius 100, factor 1.1) ranges
            // from 86 to 134 units, or 55 to 86 buffer pixels, while layer 6 (radius 800) always
            // spans far beyond the buffer.
            float radius = ((float) Math.sin(orbitPhase * 0.6f + origSize * 1.7f) * 0.24f + spec.wobble) * spec.radius;
            // Spin angle in degrees
            float rotationAngle = spec.speed * orbitPhase * (spec.reversed ? -1.0f : 1.0f) * 57.29578f;

            // Layer 6 pulses its alpha; the others keep their fixed alpha
            int animAlpha;
            // Layer 6 alpha follows a sine scaled to 255 and clamped, so it is 0 for the half of
            // each cycle where the sine is negative.
            if (origSize == 6) {
                animAlpha = RangesKt.coerceIn((int) ((float) Math.sin(orbitPhase * 0.4f + origSize) * 255.0f), 0, 255);
            } else {
                animAlpha = spec.alpha;
            }
            paint.setAlpha(animAlpha);

            // Scale the cover shader to the blob, spin it, and pin a drifting cover point to the blob center
            var shader = layer.shader;
            var coverBitmap = cover;
            // Without a cover, or with a non-positive radius, the matrix is left alone and the
            // paint draws its flat color.
            if (shader != null && coverBitmap != null && radius > 0) {
                var shaderState = coverBitmap;
                // The cover's shorter side spans three blob diameters: radius 100 on a 128px cover
                // gives 600/128 ≈ 4.69 units per cover pixel, and mirror tiling fills everything
                // beyond.
                float unitScale = (radius * 2f) * 3.0f / Math.min(shaderState.getWidth(), shaderState.getHeight());
                // The anchor drifts by up to a quarter of the cover size around the layer's origin
                // fraction, at 0.1 × orbitPhase.
                float anchorPxX = ((float) Math.sin(spec.originX * 7.0f + orbitPhase * 0.1f) * 0.25f + spec.originX)
                        * shaderState.getWidth();
                float anchorPxY = ((float) Math.cos(spec.originY * 5.0f + orbitPhase * 0.13f) * 0.25f + spec.originY)
                        * shaderState.getHeight();
                // Points map as postTranslate(center) after rotate after scale after
                // preTranslate(-anchor), so the anchor pixel lands on the blob center and the
                // scaled cover spins around it.
                shaderMatrix.reset();
                shaderMatrix.setRotate(rotationAngle);
                shaderMatrix.preScale(unitScale, unitScale);
                shaderMatrix.preTranslate(-anchorPxX, -anchorPxY);
                shaderMatrix.postTranslate(centerX, centerY);
                shader.setLocalMatrix(shaderMatrix);
            }

            // Draw a closed deformed circle
            int vertexCount = 20;
            // The outline is rebuilt every frame, and reset reuses the same Path object.
            path.reset();
            for (int vertex = 0; vertex < vertexCount; vertex++) {
                float ratio = (float) vertex / vertexCount;
                float verticalAngle = ratio * 2 * (float) Math.PI;
                // Harmonics with 3 and 5 lobes scale the radius by 1 ± 0.18 ± 0.1, so each vertex
                // lies between 0.72 and 1.28 times radius; the straight segments between the 20
                // points are hidden by the blur.
                float wobble = (float) Math.sin(verticalAngle * 3f + shapePhase + origSize) * 0.18f + 1.0f;
                float temp = ((float) Math.sin(verticalAngle * 5f - 1.1f * shapePhase + origSize) * 0.1f + wobble)
                        * radius;
                float tx = (float) Math.cos(verticalAngle) * temp + centerX;
                float ty = (float) Math.sin(verticalAngle) * temp + centerY;
                if (vertex == 0) path.moveTo(tx, ty);
                else path.lineTo(tx, ty);
            }
            path.close();

            // Blobs are drawn in list order, so later layers cover earlier ones wherever their
            // alpha allows.
            bufferCanvas.drawPath(path, paint);
        }
        // Without the restore the 0.64 scale would compound on every frame.
        bufferCanvas.restore();

        // 3. Three rounds of separable box blur with radius BLUR_RADIUS
        smallBitmap.getPixels(pixels, 0, SIZE, 0, 0, SIZE, SIZE);
        // Three box passes per axis approximate a Gaussian blur and turn the blob edges into soft
        // gradients.
        for (int pass = 0; pass < 3; pass++) {
            blurPixels(/* horizontal= */ true);
            blurPixels(/* horizontal= */ false);
        }
        // Writing back lets drawBitmap see the blurred buffer.
        smallBitmap.setPixels(pixels, 0, SIZE, 0, 0, SIZE, SIZE);

        // 4. Stretch the 64px buffer over the view as a centered square, filtered by the output paint.
        int scale = (int) Math.max(width, height);
        // The square takes the longer side and is centered, so the shorter axis is cropped: a
        // 1080×2400 view gives (-660, 0, 1740, 2400), or 37.5 screen pixels per buffer pixel.
        int dx = (int) ((width - scale) / 2f);
        int dy = (int) ((height - scale) / 2f);
        destRect.set(dx, dy, dx + scale, dy + scale);
        canvas.drawBitmap(smallBitmap, srcRect, destRect, outputPaint);

    }

    /** One dimension of the separable blur: 17-point box blur + integer accumulator. */
    public final void blurPixels(boolean horizontal) {
        // Each of the 64 lines keeps a running per-channel sum over a 17-sample window and shifts
        // it one step per output, costing about two reads per pixel instead of 17.
        int kernelRadius = BLUR_RADIUS;
        int kernelSize = kernelRadius * 2 + 1;
        for (int i = 0; i < SIZE; i++) {
            int sumR = 0, sumG = 0, sumB = 0, sumA = 0;
            // Seed the window with the first samples, edges clamped.
            for (int k = -kernelRadius; k <= kernelRadius; k++) {
                // For j = 0 the window spans -8..8; clamping counts index 0 nine times (k = -8..0)
                // plus indices 1..8, which weights the edge pixel.
                int src = pixels[pixelIndex(i, RangesKt.coerceIn(k, 0, SIZE - 1), horizontal)];
                sumA += src >>> 24;
                sumR += (src >> 16) & 0xFF;
                sumG += (src >> 8) & 0xFF;
                sumB += src & 0xFF;
            }
            for (int j = 0; j < SIZE; j++) {
                // Output j is written before the slide, so it uses the window centered on j;
                // integer division truncates each channel.
                blurBuffer[pixelIndex(i, j, horizontal)] = (sumA / kernelSize << 24) | ((sumR / kernelSize) << 16)
                        | ((sumG / kernelSize) << 8) | (sumB / kernelSize);
                // Slide the window: add j+kernelRadius+1, subtract j-kernelRadius.
                int addIdx = RangesKt.coerceIn(j + kernelRadius + 1, 0, SIZE - 1);
                int subIdx = RangesKt.coerceIn(j - kernelRadius, 0, SIZE - 1);
                int addPixel = pixels[pixelIndex(i, addIdx, horizontal)];
                int subPixel = pixels[pixelIndex(i, subIdx, horizontal)];
                // Each sum stays between 0 and 17×255 = 4335.
                sumA += (addPixel >>> 24) - (subPixel >>> 24);
                sumR += ((addPixel >> 16) & 0xFF) - ((subPixel >> 16) & 0xFF);
                sumG += ((addPixel >> 8) & 0xFF) - ((subPixel >> 8) & 0xFF);
                sumB += (addPixel & 0xFF) - (subPixel & 0xFF);
            }
        }
        // Copying back makes the next pass, and the other axis, read this pass's output.
        System.arraycopy(blurBuffer, 0, pixels, 0, pixels.length);
    }

    /** Pixel index: the horizontal pass walks row i along x = j; the vertical pass walks column i along y = j. */
    public static int pixelIndex(int i, int j, boolean horizontal) {
        int x, y;
        if (horizontal) { y = i; x = j; }
        else { y = j; x = i; }
        // Row-major index into the 64-wide arrays.
        return y * SIZE + x;
    }

    /** Cover -> at most 128px on its long side. */
    public static Bitmap downscaleCover(@NonNull Bitmap source) {
        // A 1000×500 cover gives scale 0.128 and 128×64; Math.max(1, …) keeps a very thin side
        // from rounding to 0.
        float scale = (float) 128 / Math.max(source.getWidth(), source.getHeight());
        int scaledWidth = Math.max(1, (int) (source.getWidth() * scale));
        int scaledHeight = Math.max(1, (int) (source.getHeight() * scale));
        var scaled = Bitmap.createScaledBitmap(source, scaledWidth, scaledHeight, /* filter= */ true);
        // Covers without alpha are returned after scaling, while covers with alpha are flattened
        // below so that transparent areas count as white in the average and the blobs.
        if (!scaled.hasAlpha()) {
            // The view recycles its cover later, so it must never be the caller's bitmap.
            if (scaled != source) return scaled;
            var config = source.getConfig() != null ? source.getConfig() : Bitmap.Config.ARGB_8888;
            // When scaling returned the source itself, a copy is made so the caller keeps its own
            // bitmap.
            return source.copy(config, false);
        }
        // Flatten covers with alpha onto a white background.
        var composited = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        var compositeCanvas = new Canvas(composited);
        compositeCanvas.drawColor(0xFFFFFFFF);
        compositeCanvas.drawBitmap(scaled, 0, 0, null);
        // The intermediate bitmap is recycled only when it is not the caller's bitmap.
        if (scaled != source) scaled.recycle();
        return composited;
    }

    /**
     * One blob's fixed parameters: origins are fractions of the 100-unit space, radius is in those
     * units and wobble multiplies it, speed is spin in radians per unit of orbitPhase, reversed
     * flips the spin, and alpha is the paint alpha for every layer but index 6.
     */
    public static final class FlowSpec {
        public final float originX;
        public final float originY;
        public final float wobble;
        public final float speed;
        public final boolean reversed;
        public final int alpha;

        public FlowSpec(float originX, float originY, float radius, float wobble, float speed, boolean reversed, int alpha) {
            this.originX = originX;
            this.originY = originY;
            this.radius = radius;
            this.wobble = wobble;
            this.speed = speed;
            this.reversed = reversed;
            this.alpha = alpha;
        }

        public final float radius;
    }

    /**
     * Per-blob drawing state reused every frame; shader is null while there is no cover and
     * otherwise wraps the current cover.
     */
    public static final class FlowLayer {
        public final FlowSpec spec;
        public final Paint paint;
        public final Path path;
        @Nullable
        public BitmapShader shader;

        public FlowLayer(@NonNull FlowSpec spec, @NonNull Paint paint, @NonNull Path path) {
            this.spec = spec;
            this.paint = paint;
            this.path = path;
            this.shader = null;
        }
    }

}
