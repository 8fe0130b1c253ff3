/*
 * Wraps item_quality_sheet: a root LinearLayout with an ImageView, a ShapeTextView and three plain
 * TextViews. Either inflate overload builds the views and calls bind. bind resolves all five
 * children by id in a set order. It constructs the binding only when every lookup succeeds; on the
 * first miss it logs that id and returns null. Callers then use the public final fields directly.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.shape.view.ShapeTextView;

import util.ErrorLogger;
import me.brinobex.music.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Class for the <tt>item_quality_sheet.xml</tt> layout file.
 * <p>
 * Recommend:
 * Binding.inflate() static method for when you are inflating the View yourself.
 * Binding.bind() static method for when the View has already been inflated for you.
 */

public final class ItemQualitySheetBinding implements ViewBinding {

    /**
     * Root LinearLayout; bind's cast requires the layout root to be this type.
     */
    public final LinearLayout rootView;

    public final ImageView ivChecked;

    /**
     * The one ShapeTextView among the children; the other text fields are plain TextViews.
     */
    public final ShapeTextView tvBadge;

    public final TextView tvDescription;

    public final TextView tvName;

    public final TextView tvSize;

    /**
     * Copies the six references into final fields; nothing here checks for null.
     */
    public ItemQualitySheetBinding(LinearLayout rootView, ImageView ivChecked, ShapeTextView tvBadge, TextView tvDescription, TextView tvName, TextView tvSize) {
        this.rootView = rootView;
        this.ivChecked = ivChecked;
        this.tvBadge = tvBadge;
        this.tvDescription = tvDescription;
        this.tvName = tvName;
        this.tvSize = tvSize;
    }

    /**
     * Delegates with a null parent and attachToParent false.
     */
    public static ItemQualitySheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always called with attach false; when attachToParent is true the root is
     * added through addView, which throws on a null parent.
     */
    public static ItemQualitySheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_quality_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run ivChecked, tvBadge, tvDescription, tvName, tvSize, with id set just before each;
     * if tvDescription is missing, the message names tvDescription and tvName and tvSize are never
     * searched.
     */
    public static ItemQualitySheetBinding bind(View rootView) {
        // Each lookup breaks out to the error below when a required view is missing.
        int id;
        missingId:
        {
            id = R.id.ivChecked;
            ImageView ivChecked = ViewBindings.findChildViewById(rootView, id);
            if (ivChecked == null) {
                break missingId;
            }
            id = R.id.tvBadge;
            ShapeTextView tvBadge = ViewBindings.findChildViewById(rootView, id);
            if (tvBadge == null) {
                break missingId;
            }
            id = R.id.tvDescription;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }
            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }
            id = R.id.tvSize;
            TextView tvSize = ViewBindings.findChildViewById(rootView, id);
            if (tvSize == null) {
                break missingId;
            }

            // Only reached once all five children exist; the cast throws ClassCastException for a
            // root that is not a LinearLayout.
            return new ItemQualitySheetBinding((LinearLayout) rootView, ivChecked, tvBadge, tvDescription, tvName, tvSize);
        }
        // Resolves the failed id to its resource name for the message and returns null, which
        // callers must handle.
        ErrorLogger.e("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }

    /**
     * Returns the root LinearLayout.
     */
    @Override
    public View getRoot() {
        return rootView;
    }

}
