/*
 * Produces a downscaled, optionally blurred bitmap for a wallpaper and keeps it in a shared LRU
 * cache. loadBitmap folds extra text blur into the settings and shrinks the decode size as blur
 * grows. It then decodes through WallpaperFiles, blurs with BlurRenderer, and stores the result
 * under a key built from every value that shaped it.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;
import app.glass.BlurRenderer;
import kotlin.ranges.RangesKt;

/** Cache of decoded, blurred wallpaper bitmaps, keyed by path|width|height|blur|scale. */
public final class WallpaperBitmaps {
    /** Size is counted in kilobytes. */
    public static final LruCache bitmapCache = new LruCache<String, Bitmap>(16384) {
        @Override
        public int sizeOf(String key, Bitmap bitmap) {
            // Reporting kilobytes makes the 16384 capacity a budget of 16384 KB of pixel data.
            return bitmap.getByteCount() / 1024;
        }
    };


    public static Bitmap loadBitmap(Context context, WallpaperSettings wallpaper, int targetWidth, int targetHeight, int textBlur) {
        if (!wallpaper.hasValidImage()) return null;
        
        WallpaperSettings effectiveWallpaper = wallpaper;
        if (textBlur != 0) {
            int effectiveBlur = wallpaper.blur + textBlur;
            // Example: blur 50 plus textBlur 20 gives 70, which is capped to 60.
            if (effectiveBlur > 60) {
                effectiveBlur = 60;
            }
            effectiveWallpaper = WallpaperSettings.copy(wallpaper, false, null, null, effectiveBlur, 0, 0, 0, 0, 0, 0, 0, 0, null, 0, null, 0, 0, 0, 0, false, 1048567);
        }
        
        int blur = effectiveWallpaper.blur;
        
        // The shorter side is shrunk for blur, the longer side follows the target aspect.
        int shortSide = Math.min(targetWidth, targetHeight);
        
        if (blur > 0) {
            // Example: a 1080x2400 target with blur 20 divides 1080 by about 1.833, giving 589.
            // Blur 60 divides by 3.5, and any result under 160 is raised to 160.
            shortSide = (int) (shortSide / (blur / 24f + 1f));
            if (shortSide < 160) shortSide = 160;
        }
        
        int smallW;
        int smallH;
        if (targetWidth >= targetHeight) {
            smallH = shortSide;
            smallW = (int) ((float) targetWidth / targetHeight * shortSide);
        } else {
            smallW = shortSide;
            // Continuing the portrait example, smallW is 589 and smallH is 2400/1080*589, about
            // 1308.
            smallH = (int) ((float) targetHeight / targetWidth * shortSide);
        }
        
        // Scales below 1 are raised to 1, so the decode size only ever grows to cover the motion
        // scale.
        float scaleNeeded = Math.max(1f, wallpaper.computeScale());
        smallW = (int) (smallW * scaleNeeded);
        smallH = (int) (smallH * scaleNeeded);
        
        // A matching key returns the same cached Bitmap instance to every caller.
        String key = effectiveWallpaper.path + "|" + smallW + "|" + smallH + "|" + blur + "|" + scaleNeeded;
        Bitmap cached = (Bitmap) bitmapCache.get(key);
        if (cached != null) return cached;
        
        Bitmap base = WallpaperFiles.decodeBitmap(wallpaper.path, smallW, smallH);
        if (base == null) return null;
        
        // Blur 20 maps to radius 12.5, blur 40 or more clamps to 25, and blur 0 gives 0, which
        // skips the blur pass.
        float radius = RangesKt.coerceIn((blur / 40f) * 25f, 0f, 25f);
        if (radius <= 0f) {
            bitmapCache.put(key, base);
            return base;
        }
        
        Bitmap output = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
        boolean success = BlurRenderer.INSTANCE.blur(base, output, radius, context);
        // If blurring fails, the unblurred base is cached under this key, so later calls with the
        // same key also get it unblurred.
        Bitmap result = success ? output : base;
        bitmapCache.put(key, result);
        return result;
    }
}
