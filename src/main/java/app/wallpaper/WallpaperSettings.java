/*
 * Immutable value holding every wallpaper option: the source path and media type, blur, opacity
 * and mask alpha, portrait and landscape crop transforms, text and motion modes, and the
 * depth-effect values. Changes go through copy, which takes a full set of new values plus a bit
 * mask choosing which fields keep the source's value, so a caller effectively names only the
 * fields it changes. equals, hashCode and toString cover all twenty fields. computeScale and
 * hasValidImage derive render values from those fields.
 */
package app.wallpaper;

import me.brinobex.music.theme.MotionMode;
import me.brinobex.music.theme.TextMode;
import kotlin.jvm.internal.Intrinsics;

/**
 * Wallpaper configuration: source, crop transform and effect settings.
 */
public final class WallpaperSettings {

    /**
     * Built by the defaults constructor: disabled, empty path, image media, blur 20, opacity 100,
     * mask alpha 40, both scales 100, text mode Follow, motion off, depth 50, horizon 55 and
     * smooth 40.
     */
    public static final WallpaperSettings DEFAULT = new WallpaperSettings(0);

    public final boolean enabled;
    /**
     * Declared second, but it is the last constructor and copy parameter, and its copy mask bit is
     * 0x80000.
     */
    public final boolean desktop;

    /**
     * Must not be null, because hasValidImage and hashCode dereference it.
     */
    public final String path;
    public final MediaType mediaType;

    public final int blur;
    public final int opacity;
    public final int maskAlpha;

    public final int scale;
    public final int translateX;
    public final int translateY;

    public final int landscapeScale;
    public final int landscapeTranslateX;
    public final int landscapeTranslateY;

    public final TextMode textMode;
    public final int widgetAlpha;
    public final MotionMode motion;
    public final int depth;

    public final int horizon;
    public final int farBlur;

    public final int smooth;

    public WallpaperSettings(
        boolean enabled, String path, MediaType mediaType,
        int blur, int opacity, int maskAlpha,
        int scale, int translateX, int translateY,
        int landscapeScale, int landscapeTranslateX, int landscapeTranslateY,
        TextMode textMode, int widgetAlpha, MotionMode motion, int depth,
        int horizon, int farBlur, int smooth, boolean desktop
    ) {
        this.enabled = enabled; this.path = path; this.mediaType = mediaType;
        this.blur = blur; this.opacity = opacity; this.maskAlpha = maskAlpha;
        this.scale = scale; this.translateX = translateX; this.translateY = translateY;
        this.landscapeScale = landscapeScale;
        this.landscapeTranslateX = landscapeTranslateX;
        this.landscapeTranslateY = landscapeTranslateY;
        this.textMode = textMode; this.widgetAlpha = widgetAlpha;
        this.motion = motion; this.depth = depth;
        this.horizon = horizon; this.farBlur = farBlur; this.smooth = smooth;
        this.desktop = desktop;
    }

    /** Default settings; the argument is ignored. */
    public WallpaperSettings(int unused) {
        this(
            false, "", MediaType.Image,
            20, 100, 40,
            100, 0, 0,
            100, 0, 0,
            TextMode.Follow, 30, MotionMode.Off, 50,
            55, 0, 40, false
        );
    }

    public WallpaperSettings() {
        // Yields the same values as DEFAULT, but as a new instance.
        this(0);
    }

    /** Each set bit of mask keeps src's value for the field at that parameter position. */
    public static WallpaperSettings copy(
        WallpaperSettings src,
        boolean enabled, String path, MediaType mediaType,
        int blur, int opacity, int maskAlpha,
        int scale, int translateX, int translateY,
        int landscapeScale, int landscapeTranslateX, int landscapeTranslateY,
        TextMode textMode, int widgetAlpha, MotionMode motion, int depth,
        int horizon, int farBlur, int smooth, boolean desktop,
        int mask
    ) {
        // Bit n follows the parameter order after src, from enabled at bit 0 (0x1) to desktop at
        // bit 19 (0x80000). A mask of 0xFFFFF (1048575) keeps all twenty fields, and bits above 19
        // are ignored. Example: 1015807 is 0xFFFFF without 0x8000, so only depth is taken from the
        // arguments.
        if ((mask & 0x1) != 0) enabled = src.enabled;
        // Callers fill kept fields with null or 0. A cleared bit stores the argument as given, so
        // a null path or enum passed with its bit clear ends up in the new object.
        if ((mask & 0x2) != 0) path = src.path;
        if ((mask & 0x4) != 0) mediaType = src.mediaType;
        if ((mask & 0x8) != 0) blur = src.blur;
        if ((mask & 0x10) != 0) opacity = src.opacity;
        if ((mask & 0x20) != 0) maskAlpha = src.maskAlpha;
        if ((mask & 0x40) != 0) scale = src.scale;
        if ((mask & 0x80) != 0) translateX = src.translateX;
        if ((mask & 0x100) != 0) translateY = src.translateY;
        if ((mask & 0x200) != 0) landscapeScale = src.landscapeScale;
        if ((mask & 0x400) != 0) landscapeTranslateX = src.landscapeTranslateX;
        if ((mask & 0x800) != 0) landscapeTranslateY = src.landscapeTranslateY;
        if ((mask & 0x1000) != 0) textMode = src.textMode;
        if ((mask & 0x2000) != 0) widgetAlpha = src.widgetAlpha;
        if ((mask & 0x4000) != 0) motion = src.motion;
        if ((mask & 0x8000) != 0) depth = src.depth;
        if ((mask & 0x10000) != 0) horizon = src.horizon;
        if ((mask & 0x20000) != 0) farBlur = src.farBlur;
        if ((mask & 0x40000) != 0) smooth = src.smooth;
        if ((mask & 0x80000) != 0) desktop = src.desktop;
        return new WallpaperSettings(
            enabled, path, mediaType,
            blur, opacity, maskAlpha,
            scale, translateX, translateY,
            landscapeScale, landscapeTranslateX, landscapeTranslateY,
            textMode, widgetAlpha, motion, depth,
            horizon, farBlur, smooth, desktop
        );
    }

    /**
     * A disabled wallpaper counts as having no image even when a path is set.
     */
    public boolean hasValidImage() { return enabled && path.length() > 0; }

    /**
     * Backdrop render scale: 1.1 for perspective motion, otherwise 1, plus twice
     * the depth-based offset whenever motion is not off.
     */
    public float computeScale() {
        // Example: depth 50 gives 0.5 * 0.12 = 0.06.
        float pert = this.motion == MotionMode.Off ? 0.0f : ((float) this.depth / 100.0f) * 0.12f;
        float base = this.motion == MotionMode.Perspective ? 1.10f : 1.0f;
        // Perspective at depth 50 gives 1.10 + 0.12 = 1.22, and any other mode that is not off
        // gives 1.12. A depth of 0 or below adds nothing.
        if (pert > 0.0f) base += 2.0f * pert;
        return base;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof WallpaperSettings)) return false;
        WallpaperSettings other = (WallpaperSettings) o;
        if (enabled != other.enabled) return false;
        // Intrinsics.areEqual tolerates null paths, while the enum fields are compared by
        // identity.
        if (!Intrinsics.areEqual(path, other.path)) return false;
        if (mediaType != other.mediaType) return false;
        if (blur != other.blur) return false;
        if (opacity != other.opacity) return false;
        if (maskAlpha != other.maskAlpha) return false;
        if (scale != other.scale) return false;
        if (translateX != other.translateX) return false;
        if (translateY != other.translateY) return false;
        if (landscapeScale != other.landscapeScale) return false;
        if (landscapeTranslateX != other.landscapeTranslateX) return false;
        if (landscapeTranslateY != other.landscapeTranslateY) return false;
        if (textMode != other.textMode) return false;
        if (widgetAlpha != other.widgetAlpha) return false;
        if (motion != other.motion) return false;
        if (depth != other.depth) return false;
        if (horizon != other.horizon) return false;
        if (farBlur != other.farBlur) return false;
        if (smooth != other.smooth) return false;
        return desktop == other.desktop;
    }

    @Override
    public int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
        int h1 = (enabled ? 1231 : 1237) * 31;
        int h2 = (h1 + path.hashCode()) * 31;
        // Each further field is added and then multiplied by 31, in constructor parameter order,
        // so equal settings always hash equally. Int overflow wraps silently.
        int h3 = ((((((((((mediaType.hashCode() + h2) * 31 + blur) * 31 + opacity) * 31 + maskAlpha) * 31 + scale) * 31
            + translateX) * 31 + translateY) * 31 + landscapeScale) * 31 + landscapeTranslateX) * 31
            + landscapeTranslateY) * 31;
        int h4 = ((textMode.hashCode() + h3) * 31 + widgetAlpha) * 31;
        return (((((motion.hashCode() + h4) * 31 + depth) * 31 + horizon) * 31 + farBlur) * 31 + smooth) * 31
            + (desktop ? 1231 : 1237);
    }

    @Override
    public String toString() {
        // The output begins with "Wallpaper(" rather than the class name.
        StringBuilder builder = new StringBuilder("Wallpaper(enabled=");
        builder.append(enabled);
        builder.append(", path=");
        builder.append(path);
        builder.append(", mediaType=");
        builder.append(mediaType);
        builder.append(", blur=");
        builder.append(blur);
        builder.append(", opacity=");
        builder.append(opacity).append(", maskAlpha=").append(maskAlpha).append(", scale=");
        builder.append(scale).append(", translateX=").append(translateX).append(", translateY=");
        builder.append(translateY).append(", landscapeScale=").append(landscapeScale).append(", landscapeTranslateX=");
        builder.append(landscapeTranslateX).append(", landscapeTranslateY=").append(landscapeTranslateY).append(", textMode=");
        builder.append(textMode);
        builder.append(", widgetAlpha=");
        builder.append(widgetAlpha);
        builder.append(", motion=");
        builder.append(motion);
        builder.append(", depth=");
        builder.append(depth);
        builder.append(", horizon=");
        builder.append(horizon).append(", farBlur=").append(farBlur).append(", smooth=");
        return builder.append(smooth).append(", desktop=").append(desktop).append(")").toString();
    }
}
