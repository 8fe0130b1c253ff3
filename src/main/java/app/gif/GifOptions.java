/*
 * Two memory-only Glide options under GIF keys: a decode format defaulting to DEFAULT, and an
 * animation switch-off flag defaulting to false, read by StreamGifDecoder.
 */
package app.gif;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Option;

public final class GifOptions {
    public static final Option<DecodeFormat> decodeFormatOption = Option.memory(
            "com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat",
            DecodeFormat.DEFAULT);
    public static final Option<Boolean> disableAnimationOption = Option.memory(
            "com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation",
            Boolean.FALSE);
}
