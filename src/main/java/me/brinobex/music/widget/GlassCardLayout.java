package me.brinobex.music.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.glass.GlassDrawable;
import app.glass.WeakViewRegistry;

import app.di.ThemeAttrs;

/**
 * Content container for page-level glass surfaces.
 *
 * Reads the corner radius from attrs (16dp by default) and uses a {@link GlassDrawable} as its background.
 */
public final class GlassCardLayout extends LinearLayout {
    /**
     * The two-argument constructor passes 4, which has bit 2 clear, so its attributes are kept.
     */
    public GlassCardLayout(@NonNull Context context, @Nullable AttributeSet attrs, int mask) {
        // Bit 2 of the mask drops the attributes.
        super(context, (mask & 2) != 0 ? null : attrs, 0);
        // The radius lookup below also sees null, so it falls back to the 16dp default scaled by
        // density.
        if ((mask & 2) != 0) {
            attrs = null;
        }

        // Touches GlassDrawable's shared presets before the drawable is built.
        Object p = GlassDrawable.presets;
        TypedArray a = context.obtainStyledAttributes(attrs, ThemeAttrs.attrIdsA);
        float radius = a.getDimension(
            0, /* defaultValue= */ DefaultCornerRadius * context.getResources().getDisplayMetrics().density);
        a.recycle();
        glassBackground = new GlassDrawable(this, radius, /* fullscreen= */ false);
        setBackground(glassBackground);

        // Register for glass refreshes.
        WeakViewRegistry.register(this);
    }

    public GlassCardLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 4);
    }

    public GlassCardLayout(@NonNull Context context) {
        this(context, null, 6);
    }

    public final GlassDrawable glassBackground;
    /**
     * In dp.
     */
    private static final float DefaultCornerRadius = 16f;
}
