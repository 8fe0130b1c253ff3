/*
 * Gives typed access to the quality sheet layout: a shaped linear layout root with an item
 * container, an empty-state text, and title and subtitle texts. inflate builds the tree, adds it
 * to the parent only when asked, and passes it to bind. bind looks up the four children in order
 * and stops at the first one missing, logging its resource name and returning null.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.shape.layout.ShapeLinearLayout;

import util.ErrorLogger;
import me.brinobex.music.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class QualitySheetBinding implements ViewBinding {
    public final ShapeLinearLayout root;

    public final LinearLayout items;

    public final TextView empty;

    public final TextView subtitle;

    public final TextView title;

    public QualitySheetBinding(ShapeLinearLayout root, LinearLayout items,
            TextView empty, TextView subtitle, TextView title) {
        this.root = root;
        this.items = items;
        this.empty = empty;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static QualitySheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, since the add below calls it directly. With
     * the one-argument inflate it is always false.
     */
    public static QualitySheetBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_quality_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static QualitySheetBinding bind(View rootView) {
        int id;
        missingId: {
            // Example: if the layout had items and empty but no subtitle view, id would hold
            // R.id.tvSubtitle at the break, and that name would be logged.
            id = R.id.llItems;
            LinearLayout items = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (items == null) {
                break missingId;
            }

            id = R.id.tvEmpty;
            TextView empty = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (empty == null) {
                break missingId;
            }

            id = R.id.tvSubtitle;
            TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root is cast last, after all lookups succeed. A root of another type throws
            // ClassCastException rather than returning null.
            return new QualitySheetBinding((ShapeLinearLayout) rootView, items, empty, subtitle,
                    title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        ErrorLogger.log("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
