/*
 * Reads the theme's overlay switch, overlay color, accent color, surface color and display density
 * once, when the provider is built. A color attribute that cannot be resolved becomes 0.
 * applyOverlay tints a background only when the switch is on and the background, made opaque,
 * equals the surface color; every other color is returned unchanged.
 */
package app.theme;

import android.content.Context;
import android.graphics.Color;

import com.google.android.material.color.MaterialColors;

import com.google.android.material.resources.MaterialAttributes;

import me.brinobex.music.R;

import androidx.core.graphics.ColorUtils;

/**
 * This class provides functionality for calculating surface colors that depict various levels of elevation.
 */
public final class ElevationOverlayProvider {

    /**
     * Evaluates to 5 (4.5 + 0.6 = 5.1, rounded). It is used below as the accent layer's alpha out
     * of 255, not as a size.
     */
    public static final int DEFAULT_ELEVATION_DP = (int) Math.round(4.5 + 0.6);

    public final boolean isEnabled;
    public final int overlayColor;
    public final int accentColor;
    public final int surfaceColor;

    /**
     * Pixels per dp from the display metrics, used to convert the elevation argument.
     */
    public final float density;

    public ElevationOverlayProvider(Context context) {
        boolean isEnabled =
                MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
        Integer color =
                MaterialColors.getColorOrNull(
                        context, R.attr.elevationOverlayColor);
        int overlayColor = color != null ? color : 0;
        Integer accentColorInt =
                MaterialColors.getColorOrNull(
                        context, R.attr.elevationOverlayAccentColor);
        int accentColor = accentColorInt != null ? accentColorInt : 0;
        Integer colorInt =
                MaterialColors.getColorOrNull(context, R.attr.colorSurface);
        int surfaceColor = colorInt != null ? colorInt : 0;
        float density = context.getResources().getDisplayMetrics().density;

        this.isEnabled = isEnabled;
        this.overlayColor = overlayColor;
        this.accentColor = accentColor;
        this.surfaceColor = surfaceColor;
        this.density = density;
    }

    public final int applyOverlay(float elevation, int backgroundColor) {
        // Alpha is ignored in the surface match, so a translucent surface-colored background still
        // gets tinted.
        if (isEnabled && ColorUtils.setAlphaComponent(backgroundColor, 255) == surfaceColor) {
            float overlayAlphaFraction;
            if (!(density <= 0) && !(elevation <= 0)) {
                // Dividing by density treats elevation as pixels and converts it to dp.
                float dp = elevation / density;
                // Example: elevation 8 at density 2 gives 4 dp, ln(5) is about 1.609, 4.5 times
                // that plus 2 is about 9.24 percent, so the fraction is about 0.092. The cap at 1
                // only matters for very large elevations.
                float alphaPercentage = (4.5f * (float) Math.log1p(dp)) + 2f;
                overlayAlphaFraction = Math.min(alphaPercentage / 100f, 1.0f);
            } else {
                // Zero or negative elevation, or non-positive density, gives a zero fraction,
                // which also turns off the accent step below.
                overlayAlphaFraction = 0;
            }
            // The original alpha is kept aside, mixing is done on opaque colors, and that alpha is
            // put back on the result.
            int originalAlpha = Color.alpha(backgroundColor);

            int backgroundColorOpaque = ColorUtils.setAlphaComponent(backgroundColor, 255);
            int compositeColor =
                    MaterialColors.layer(backgroundColorOpaque, overlayColor, overlayAlphaFraction);

            // The accent is added only when some overlay was applied and an accent color is set,
            // at alpha 5 over the mixed color.
            if ((overlayAlphaFraction > 0) && (accentColor != Color.TRANSPARENT)) {
                int accentColorOpaque =
                        ColorUtils.setAlphaComponent(
                                accentColor, DEFAULT_ELEVATION_DP);
                compositeColor = ColorUtils.compositeColors(accentColorOpaque, compositeColor);
            }

            return ColorUtils.setAlphaComponent(compositeColor, originalAlpha);
        }
        return backgroundColor;
    }
}
