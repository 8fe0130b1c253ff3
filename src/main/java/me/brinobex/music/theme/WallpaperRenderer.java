/*
 * Draws a wallpaper bitmap on a Canvas in three styles: plain (drawImage), layered with a blurred
 * back copy and a sharp front split at a horizon (drawLayered), or rotated by a camera in 3D
 * (drawTilted). computeRect positions the bitmap in all three styles: it scales the bitmap to
 * cover the view plus a parallax margin, applies the user's translate and scale for the current
 * orientation, and shifts the result by tilt and, in Drift mode, by sines of phase. Callers set
 * settings, image, blurImage, tilt and phase before drawing, and every draw method returns at once
 * while image is null. Scrim works out a separate overlay color from the settings alone.
 */
package me.brinobex.music.theme;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import app.wallpaper.WallpaperSettings;

import me.brinobex.music.R;
import kotlin.ranges.RangesKt;
import kotlin.NoWhenBranchMatchedException;

public final class WallpaperRenderer {
    public final RectF clipRect = new RectF();
    /**
     * Flag value 3 combines ANTI_ALIAS_FLAG and FILTER_BITMAP_FLAG; the Paint is shared, so each
     * draw method sets its alpha before drawing.
     */
    public final Paint paint = new Paint(3);
    public final Camera camera = new Camera();
    public final Matrix matrix = new Matrix();
    public WallpaperSettings settings = WallpaperSettings.DEFAULT;
    public Bitmap image = null;
    public Bitmap blurImage = null;
    /**
     * The fallback sizes are used by computeRect when there is no image; values of zero or less
     * fall back to the view size.
     */
    public float fallbackWidth = 0.0f;
    public float fallbackHeight = 0.0f;
    public float tiltX = 0.0f;
    public float tiltY = 0.0f;
    /**
     * One full Drift sine cycle passes for each 1.0 of phase.
     */
    public float phase = 0.0f;

    public final void drawImage(Canvas canvas, float viewWidth, float viewHeight, boolean isLandscape) {
        Bitmap bmp = this.image;
        if (bmp == null) {
            return;
        }
        int alphaInt = computeAlpha();
        this.paint.setAlpha(alphaInt);
        RectF destRect = computeRect(viewWidth, viewHeight, isLandscape, 1.0f, 1.0f);
        canvas.drawBitmap(bmp, null, destRect, this.paint);
    }

    public final void drawLayered(Canvas canvas, float viewWidth, float viewHeight, boolean isLandscape) {
        Bitmap bmp = this.image;
        if (bmp == null) {
            return;
        }
        int alphaInt = computeAlpha();
        this.paint.setAlpha(alphaInt);
        Bitmap backBitmap = this.blurImage;
        // The back layer uses the blurred copy when it exists and has not been recycled, and
        // otherwise uses the sharp image.
        if (backBitmap == null || backBitmap.isRecycled()) {
            backBitmap = bmp;
        }
        // The back layer moves with factor 0.45 against the front layer's 1.6, so it shifts less
        // under tilt; the front layer is also zoomed by 1.1.
        RectF backDest = computeRect(viewWidth, viewHeight, isLandscape, 0.45f, 1.0f);
        canvas.drawBitmap(backBitmap, null, backDest, this.paint);
        // horizon is a percentage of the height; with horizon 60 and a height of 1000, horizonY is
        // 600, gradientTop is 440 and each band is about 26.7 pixels.
        float horizonY = this.settings.horizon * viewHeight / 100.0f;
        float gradientTop = horizonY - (0.16f * viewHeight);
        if (gradientTop < 0.0f) {
            gradientTop = 0.0f;
        }
        RectF rect = computeRect(viewWidth, viewHeight, isLandscape, 1.6f, 1.1f);
        float bandH = 0.0f;
        if (horizonY > gradientTop) {
            bandH = (horizonY - gradientTop) / 6;
        }
        // Fade the foreground in over six bands above the horizon
        int step = 0;
        while (step < 6) {
            float start = (step * bandH) + gradientTop;
            float end = bandH > 0.0f ? start + bandH : horizonY;
            step++;
            // step is incremented first, so band k draws at k/6 of the alpha; with alpha 255 the
            // bands get 42, 85, 127, 170, 212 and 255.
            this.paint.setAlpha((alphaInt * step) / 6);
            // The band is skipped when empty, which happens when horizonY is at or above 0 and
            // bandH is 0.
            if (end <= start) {
                continue;
            }
            RectF clip = this.clipRect;
            clip.set(0.0f, start, viewWidth, end);
            // The save and restore limit each clip to a single draw.
            int cnt = canvas.save();
            canvas.clipRect(clip);
            canvas.drawBitmap(bmp, null, rect, this.paint);
            canvas.restoreToCount(cnt);
        }
        // Full alpha is restored, so the front image below the horizon is drawn fully opaque to
        // the configured opacity.
        this.paint.setAlpha(alphaInt);
        if (viewHeight <= horizonY) {
            return;
        }
        RectF clip2 = this.clipRect;
        clip2.set(0.0f, horizonY, viewWidth, viewHeight);
        int cnt2 = canvas.save();
        canvas.clipRect(clip2);
        canvas.drawBitmap(bmp, null, rect, this.paint);
        canvas.restoreToCount(cnt2);
    }

    public final void drawTilted(Canvas canvas, float viewWidth, float viewHeight, boolean isLandscape) {
        Bitmap bmp = this.image;
        if (bmp == null) {
            return;
        }
        RectF src = computeRect(viewWidth, viewHeight, isLandscape, 1.0f, 1.0f);
        // depth is a percentage of a 14-degree maximum; for example, depth 50 and tiltX 1 rotate
        // the image 7 degrees about Y.
        float maxAngle = (this.settings.depth / 100.0f) * 14.0f;
        this.camera.save();
        this.camera.rotateX(-this.tiltY * maxAngle);
        this.camera.rotateY(this.tiltX * maxAngle);
        // Saving and restoring the camera keeps rotations from building up across frames.
        this.camera.getMatrix(this.matrix);
        this.camera.restore();
        Matrix transform = this.matrix;
        // Camera rotations pivot on the origin, so shifting before and after moves the pivot to
        // the rect's center.
        transform.preTranslate(-src.centerX(), -src.centerY());
        transform.postTranslate(src.centerX(), src.centerY());
        int alphaInt = computeAlpha();
        this.paint.setAlpha(alphaInt);
        int cnt = canvas.save();
        canvas.concat(this.matrix);
        canvas.drawBitmap(bmp, null, src, this.paint);
        canvas.restoreToCount(cnt);
    }

    public final RectF computeRect(float viewWidth, float viewHeight, boolean isLandscape, float factor, float zoom) {
        Bitmap image = this.image;
        // The source size is the bitmap's, else the fallback if it is positive, else the view's,
        // in which case coverScale becomes 1.
        float oriW = image != null ? image.getWidth() : this.fallbackWidth > 0.0f ? this.fallbackWidth : viewWidth;
        float oriH = image != null ? image.getHeight() : this.fallbackHeight > 0.0f ? this.fallbackHeight : viewHeight;
        float minScaleW = viewWidth / oriW;
        float minScaleH = viewHeight / oriH;
        // This is the smallest uniform scale that covers the view; a 1000×500 bitmap in a
        // 1080×1920 view gives max(1.08, 3.84) = 3.84.
        float coverScale = Math.max(minScaleW, minScaleH);
        float dim = Math.min(viewWidth, viewHeight);
        WallpaperSettings wallpaperSettings = this.settings;
        // The parallax amplitude is 12% of the depth fraction of the shorter view side; depth 100
        // on a 1080-pixel side gives 129.6 pixels.
        float motionFactor = wallpaperSettings.motion == MotionMode.Off ? 0.0f : 0.12f * (wallpaperSettings.depth / 100.0f);
        float parallaxPx = motionFactor * dim;
        boolean isDrift = wallpaperSettings.motion == MotionMode.Drift;
        float driftX = isDrift ? (float) Math.sin(phase * 6.2831855f) : 0.0f;
        // sin(x + π/2) is cos(x), so the vertical drift is cos(π·phase) scaled by 0.6, running at
        // half the horizontal rate.
        float driftY = isDrift ? (float) Math.sin((phase * 6.2831855f * 0.5f) + 1.5707964f) * 0.6f : 0.0f;

        float baseX = (isLandscape ? wallpaperSettings.landscapeTranslateX : wallpaperSettings.translateX) / 100.0f;
        float offsetX = (baseX * viewWidth) + ((tiltX + driftX) * parallaxPx * factor);

        float baseY = (isLandscape ? wallpaperSettings.landscapeTranslateY : wallpaperSettings.translateY) / 100.0f;
        float valY = baseY * viewHeight;
        float finalY = valY + ((tiltY + driftY) * parallaxPx * factor * 0.6f);

        // Adds parallaxPx × |factor| on each side, so the cover scale accounts for room for the
        // image to shift.
        float reqW = viewWidth + (2.0f * parallaxPx * Math.abs(factor)); // parallax margin
        float reqH = viewHeight + (2.0f * parallaxPx * Math.abs(factor));

        // These ratios are the extra multiplier over coverScale needed to cover the enlarged area.
        float coverNeedW = reqW / (oriW * coverScale);
        float coverNeedH = reqH / (oriH * coverScale);

        // Drift also pulses the scale by ±2% in step with driftX.
        float breathMul = isDrift ? 1.0f + ((float) Math.sin(phase * 6.2831855f) * 0.02f) : 1.0f;
        WallpaperSettings ws1 = this.settings;
        float manualScale = isLandscape ? ws1.landscapeScale : ws1.scale;
        float wpScale = Math.max(manualScale / 100.0f, ws1.computeScale());
        float finalMinScale = Math.max(coverNeedW, coverNeedH);
        // finalScale is never below the cover-plus-margin minimum, so user scale and zoom can only
        // enlarge the image.
        float finalScale = Math.max(wpScale * zoom * breathMul, finalMinScale);

        float cx = viewWidth / 2.0f;
        float cy = viewHeight / 2.0f;

        float finalCx = cx + offsetX;
        float finalCy = cy + finalY;

        RectF outRect = new RectF();
        // The rect is the original size times both scales, centered on the view center plus the
        // offsets.
        float newW = oriW * coverScale * finalScale;
        outRect.left = finalCx - (newW / 2.0f);
        float newH = oriH * coverScale * finalScale;
        outRect.top = finalCy - (newH / 2.0f);
        outRect.right = finalCx + (newW / 2.0f);
        outRect.bottom = finalCy + (newH / 2.0f);
        return outRect;
    }

    public final int computeAlpha() {
        // Converts the opacity percentage to 0–255, clamped; 50 gives 127.
        return RangesKt.coerceIn((int) ((this.settings.opacity * 255) / 100.0f), 0, 255);
    }

    public static final class Scrim {
        public static Integer colorFor(WallpaperSettings settings, Context context) {
            // Returns null when there is no valid image or the combined alpha is zero or less.
            if (settings.hasValidImage()) {
                float maskAlpha = settings.maskAlpha / 100.0f;
                float widgetAlpha = settings.widgetAlpha / 100.0f;
                int color;
                switch (settings.textMode.ordinal()) {
                    case 0:
                        // Follow the system night mode
                        if ((context.getResources().getConfiguration().uiMode & 0x30) == 32) {
                            color = context.getColor(R.color.wallpaper_scrim_dark);
                        } else {
                            color = context.getColor(R.color.wallpaper_scrim_light);
                        }
                        break;
                    case 1:
                        color = context.getColor(R.color.wallpaper_scrim_dark);
                        break;
                    case 2:
                        color = context.getColor(R.color.wallpaper_scrim_light);
                        break;
                    default:
                        // An exhaustive switch: the outlined when-branch failure, which never returns.
                        if (true) throw new NoWhenBranchMatchedException();
                        return null;
                }
                // The mask and widget percentages add up, capped at 1; 40 and 30 give 0.7, which
                // becomes alpha 178 on the chosen color's RGB.
                float alpha = maskAlpha + widgetAlpha;
                if (alpha > 1.0f) {
                    alpha = 1.0f;
                }
                if (!(alpha <= 0.0f)) {
                    return Color.argb((int) (alpha * 255), Color.red(color), Color.green(color), Color.blue(color));
                }
            }
            return null;
        }
    }
}
