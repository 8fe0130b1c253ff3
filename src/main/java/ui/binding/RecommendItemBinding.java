/*
 * Typed holder for one recommendation row: an install button plus name and description texts
 * inside a linear layout. Callers either inflate the row or bind an existing one. bind checks the
 * button, the description and the name in that order, and at the first one missing it logs its
 * resource name and returns null.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.shape.view.ShapeButton;

import util.ErrorLogger;
import me.brinobex.music.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecommendItemBinding implements ViewBinding {
    public final LinearLayout root;

    public final ShapeButton install;

    public final TextView description;

    public final TextView name;

    public RecommendItemBinding(LinearLayout root, ShapeButton install,
            TextView description, TextView name) {
        this.root = root;
        this.install = install;
        this.description = description;
        this.name = name;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    /**
     * Inflates with no parent, so the row gets no parent-derived layout params and is not attached
     * anywhere.
     */
    public static RecommendItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RecommendItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_plugin_recommend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RecommendItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.btnInstall;
            // The cast to ShapeButton throws if the view with this ID is some other type. Only a
            // missing view leads to the null return.
            ShapeButton install = (ShapeButton) ViewBindings.findChildViewById(rootView, id);
            if (install == null) {
                break missingId;
            }

            id = R.id.tvDesc;
            TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            return new RecommendItemBinding((LinearLayout) rootView, install, description, name);
        }
        // getResourceName turns the numeric ID into its full resource name for the log message.
        String missingId = rootView.getResources().getResourceName(id);
        ErrorLogger.log("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
