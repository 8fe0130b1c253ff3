/*
 * Wraps the dialog_plugin_detail layout, whose root is a ScrollView, and holds typed references to
 * two LinearLayout containers and two TextViews. The inflate methods create the view tree and pass
 * it to bind. bind finds each child by id in a fixed order and returns a filled instance only when
 * all four exist; otherwise it logs the first missing id and returns null.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import util.ErrorLogger;
import me.brinobex.music.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Class for the <tt>dialog_plugin_detail.xml</tt> layout file.
 * <p>
 * Recommend:
 * Binding.inflate() static method for when you are inflating the View yourself.
 * Binding.bind() static method for when the View has already been inflated for you.
 */

public final class DialogPluginDetailBinding implements ViewBinding {

    /**
     * The root view that getRoot returns; bind requires the layout root to be a ScrollView.
     */
    public final ScrollView rootView;

    public final LinearLayout infoContainer;

    public final TextView tvLink;

    public final TextView tvVarHint;

    public final LinearLayout varContainer;

    /**
     * Keeps the references exactly as given, without checks.
     */
    public DialogPluginDetailBinding(ScrollView rootView, LinearLayout infoContainer, TextView tvLink, TextView tvVarHint, LinearLayout varContainer) {
        this.rootView = rootView;
        this.infoContainer = infoContainer;
        this.tvLink = tvLink;
        this.tvVarHint = tvVarHint;
        this.varContainer = varContainer;
    }

    /**
     * Convenience overload: no parent and no attaching.
     */
    public static DialogPluginDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attach set to false and then calling addView separately means parent supplies
     * layout params only; a null parent with attachToParent true fails at addView.
     */
    public static DialogPluginDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_plugin_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookup order is infoContainer, tvLink, tvVarHint, varContainer, and id holds the id of the
     * lookup just tried; for example, if tvVarHint is absent the message names tvVarHint and
     * varContainer is never searched.
     */
    public static DialogPluginDetailBinding bind(View rootView) {
        // Each lookup breaks out to the error below when a required view is missing.
        int id;
        missingId:
        {
            id = R.id.infoContainer;
            LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
            if (infoContainer == null) {
                break missingId;
            }
            id = R.id.tvLink;
            TextView tvLink = ViewBindings.findChildViewById(rootView, id);
            if (tvLink == null) {
                break missingId;
            }
            id = R.id.tvVarHint;
            TextView tvVarHint = ViewBindings.findChildViewById(rootView, id);
            if (tvVarHint == null) {
                break missingId;
            }
            id = R.id.varContainer;
            LinearLayout varContainer = ViewBindings.findChildViewById(rootView, id);
            if (varContainer == null) {
                break missingId;
            }

            // The cast throws ClassCastException when rootView is not a ScrollView.
            return new DialogPluginDetailBinding((ScrollView) rootView, infoContainer, tvLink, tvVarHint, varContainer);
        }
        // Resolves the id to its resource name for the message and returns null instead of
        // throwing.
        ErrorLogger.e("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }

    /**
     * Returns the ScrollView stored at construction.
     */
    @Override
    public View getRoot() {
        return rootView;
    }

}
