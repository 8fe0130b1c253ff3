package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.hjq.shape.view.ShapeEditText;

import util.ErrorLogger;
import me.brinobex.music.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Class for the <tt>dialog_plugin_url.xml</tt> layout file.
 * <p>
 * Recommend:
 * Binding.inflate() static method for when you are inflating the View yourself.
 * Binding.bind() static method for when the View has already been inflated for you.
 */

public final class DialogPluginUrlBinding implements ViewBinding {

    /**
     * bind casts root to LinearLayout; other root types throw ClassCastException instead of
     * returning null.
     */
    public final LinearLayout rootView;

    public final ShapeEditText etInput;

    public DialogPluginUrlBinding(LinearLayout rootView, ShapeEditText etInput) {
        this.rootView = rootView;
        this.etInput = etInput;
    }

    public static DialogPluginUrlBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogPluginUrlBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates unattached, with parent for layout params; the add below does the attaching.
        View root = inflater.inflate(R.layout.dialog_plugin_url, parent, false);
        // A null parent with attachToParent true throws NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns null when etInput is missing; callers must check.
     */
    public static DialogPluginUrlBinding bind(View rootView) {
        // Each lookup breaks out to the error below when a required view is missing.
        int id;
        missingId:
        {
            id = R.id.etInput;
            ShapeEditText etInput = ViewBindings.findChildViewById(rootView, id);
            if (etInput == null) {
                break missingId;
            }

            return new DialogPluginUrlBinding((LinearLayout) rootView, etInput);
        }
        // id can only be etInput at this point.
        ErrorLogger.e("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

}
