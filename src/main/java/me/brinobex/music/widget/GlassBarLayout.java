/*
 * Gives a FrameLayout a GlassDrawable background whose corner radius comes from the first
 * attribute of ThemeAttrs.attrIdsA. The view stays in GlassEffect's shared target list only while
 * attached: attaching adds at most one weak reference, asks GlassEffect to refresh and registers
 * with WeakViewRegistry, and detaching removes the entries that point at this view.
 */
package me.brinobex.music.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.collections.CollectionsKt;

import app.glass.GlassDrawable;
import app.glass.GlassEffect;
import app.glass.WeakViewRegistry;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.di.ThemeAttrs;

/**
 * Bar-shaped container with a glass background ({@link GlassDrawable}); the corner radius comes from attrs.
 */
public final class GlassBarLayout extends FrameLayout {

    public final GlassDrawable glassBackground;

    public GlassBarLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);

        // Touches GlassDrawable's shared presets before the drawable is built.
        Object p = GlassDrawable.presets;
        TypedArray a = context.obtainStyledAttributes(attrs, ThemeAttrs.attrIdsA);
        // Without the attribute the radius is 1000dp, far beyond a bar's height; density converts
        // it to pixels, for example 3000px at density 3.
        float radius = a.getDimension(
                0, /* defaultValue= */ 1000 * context.getResources().getDisplayMetrics().density);
        a.recycle();
        glassBackground = new GlassDrawable(this, radius, /* fullscreen= */ true);
        setBackground(glassBackground);

    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Track this view once in the shared list of attached glass views.
        ArrayList<WeakReference<View>> views = GlassEffect.invalidateTargets;
        boolean registered = false;
        // The scan prevents a second entry when the view attaches again while an earlier entry for
        // it is still in the list.
        for (int i = 0, size = views.size(); i < size; i++) {
            if (views.get(i).get() == this) {
                registered = true;
                break;
            }
        }
        if (!registered) {
            views.add(new WeakReference<>(this));
        }
        GlassEffect.refresh(true);
        WeakViewRegistry.register(this);
    }

    @Override
    public final void onDetachedFromWindow() {
        // Runs before super so the shared list no longer holds this view once detachment
        // completes; entries whose referent was already cleared are not touched here.
        CollectionsKt.removeAll(GlassEffect.invalidateTargets, ref -> ref.get() == this);
        super.onDetachedFromWindow();
    }
}
