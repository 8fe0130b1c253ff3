/*
 * Caches a GIF drawable by writing its raw encoded bytes to a file; encode returns true on success
 * and false when the write throws an I/O error.
 */
package app.search.viewmodel;

import android.util.Log;

import java.io.File;
import java.io.IOException;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.util.ByteBufferUtil;

public final class GifDrawableEncoder implements ResourceEncoder<GifDrawable> {
    public static final int defaultValue = 0;

    @Override
    public boolean encode(Resource<GifDrawable> resource, File file, Options options) {
        GifDrawable gifDrawable = (GifDrawable) ((Resource) resource).get();
        try {
            // A read-only duplicate has its own position, so writing it leaves the drawable's
            // buffer position unchanged.
            ByteBufferUtil.toFile(gifDrawable.getBuffer().asReadOnlyBuffer(), file);
            return true;
        } catch (IOException e) {
            // Level 5 is Log.WARN, so the warning is printed only when that level is enabled for
            // the tag.
            if (Log.isLoggable("GifEncoder", 5)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e);
            }
            return false;
        }
    }

    @Override
    public EncodeStrategy getEncodeStrategy(Options options) {
        return EncodeStrategy.SOURCE;
    }
}
