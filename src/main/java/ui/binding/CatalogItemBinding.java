/*
 * Typed holder for one catalog list row: a cover image and three text views under a linear layout
 * root. inflate builds the row, adds it to the given parent only when asked, then calls bind,
 * which resolves the four child views in turn. The first view not found stops the search, its
 * resource name is logged and null is returned. Callers of either method must therefore check for
 * null.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import util.ErrorLogger;
import me.brinobex.music.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CatalogItemBinding implements ViewBinding {
    public final LinearLayout root;

    public final ImageView cover;

    public final TextView source;

    public final TextView subtitle;

    public final TextView title;

    public CatalogItemBinding(LinearLayout root, ImageView cover,
            TextView source, TextView subtitle, TextView title) {
        this.root = root;
        this.cover = cover;
        this.source = source;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static CatalogItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CatalogItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching, so the inflater returns the row itself
        // rather than the parent. bind needs the row as its root.
        View root = inflater.inflate(R.layout.item_plugin_catalog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CatalogItemBinding bind(View rootView) {
        int id;
        // Lookups run in a fixed order: cover, source, subtitle, title. If both subtitle and title
        // were missing, only the subtitle ID would be logged, because the block is left at the
        // first failure.
        missingId: {
            id = R.id.ivCover;
            ImageView cover = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (cover == null) {
                break missingId;
            }

            id = R.id.tvSource;
            TextView source = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (source == null) {
                break missingId;
            }

            id = R.id.tvSubTitle;
            TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new CatalogItemBinding((LinearLayout) rootView, cover, source, subtitle, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        ErrorLogger.log("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
