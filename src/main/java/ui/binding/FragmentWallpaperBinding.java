/*
 * Wraps the fragment_wallpaper layout: a root LinearLayout with two ShapeButtons, a FrameLayout,
 * an inner LinearLayout and a TextView. inflate builds the tree and optionally adds it to a
 * parent, then passes it to bind. bind resolves the five children by id, one after another. It
 * constructs the binding only when every one is present; otherwise it reports the missing id and
 * yields null. The fields are final and public, so callers read views directly, and getRoot
 * exposes the root.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.shape.view.ShapeButton;

import util.ErrorLogger;
import me.brinobex.music.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Class for the <tt>fragment_wallpaper.xml</tt> layout file.
 * <p>
 * Recommend:
 * Binding.inflate() static method for when you are inflating the View yourself.
 * Binding.bind() static method for when the View has already been inflated for you.
 */

public final class FragmentWallpaperBinding implements ViewBinding {

    /**
     * The top-level LinearLayout; bind casts the inflated root to this type.
     */
    public final LinearLayout rootView;

    public final ShapeButton btnRestore;

    public final ShapeButton btnSaveWallpaper;

    /**
     * Looked up as a child like the others, so it must carry its id somewhere below the root.
     */
    public final FrameLayout flWallpaperPreview;

    public final LinearLayout llContent;

    public final TextView tvPreviewHint;

    /**
     * Assigns the views without validation; bind is the path that guarantees none is null.
     */
    public FragmentWallpaperBinding(LinearLayout rootView, ShapeButton btnRestore, ShapeButton btnSaveWallpaper, FrameLayout flWallpaperPreview, LinearLayout llContent, TextView tvPreviewHint) {
        this.rootView = rootView;
        this.btnRestore = btnRestore;
        this.btnSaveWallpaper = btnSaveWallpaper;
        this.flWallpaperPreview = flWallpaperPreview;
        this.llContent = llContent;
        this.tvPreviewHint = tvPreviewHint;
    }

    /**
     * Equivalent to inflate(inflater, null, false): no layout params from a parent and no
     * attaching.
     */
    public static FragmentWallpaperBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is never attached by the inflater itself; when attachToParent is true, addView
     * does it, which needs a non-null parent.
     */
    public static FragmentWallpaperBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_wallpaper, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id is updated before every lookup so it still names the view that was not found; for
     * example, with both buttons found and flWallpaperPreview missing, the message names
     * flWallpaperPreview and llContent is never looked up.
     */
    public static FragmentWallpaperBinding bind(View rootView) {
        // Each lookup breaks out to the error below when a required view is missing.
        int id;
        missingId:
        {
            id = R.id.btnRestore;
            ShapeButton btnRestore = ViewBindings.findChildViewById(rootView, id);
            if (btnRestore == null) {
                break missingId;
            }
            id = R.id.btnSaveWallpaper;
            ShapeButton btnSaveWallpaper = ViewBindings.findChildViewById(rootView, id);
            if (btnSaveWallpaper == null) {
                break missingId;
            }
            id = R.id.flWallpaperPreview;
            FrameLayout flWallpaperPreview = ViewBindings.findChildViewById(rootView, id);
            if (flWallpaperPreview == null) {
                break missingId;
            }
            id = R.id.llContent;
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }
            id = R.id.tvPreviewHint;
            TextView tvPreviewHint = ViewBindings.findChildViewById(rootView, id);
            if (tvPreviewHint == null) {
                break missingId;
            }

            // Reached only after all five lookups return views; the cast throws if the root is not
            // a LinearLayout.
            return new FragmentWallpaperBinding((LinearLayout) rootView, btnRestore, btnSaveWallpaper, flWallpaperPreview, llContent, tvPreviewHint);
        }
        // The int id is turned into a resource name for the logged message; null is returned to
        // the caller rather than an exception thrown.
        ErrorLogger.e("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }

    /**
     * ViewBinding's root accessor; returns the LinearLayout kept in rootView.
     */
    @Override
    public View getRoot() {
        return rootView;
    }

}
