package app.gif;

/**
 * Option keys for GIF loading. Animation stays enabled unless disableAnimationOption is set to
 * true.
 */
public final class GifOptions {
    public static final l6.h_2<l6.b_2> decodeFormatOption = l6.h_2.a(
            "com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat",
            l6.b_2.e);
    public static final l6.h_2<Boolean> disableAnimationOption = l6.h_2.a(
            "com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation",
            Boolean.FALSE);
}
