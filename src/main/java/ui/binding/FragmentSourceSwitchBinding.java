package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import util.ErrorLogger;
import me.brinobex.music.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Class for the <tt>fragment_source_switch.xml</tt> layout file.
 * <p>
 * Recommend:
 * Binding.inflate() static method for when you are inflating the View yourself.
 * Binding.bind() static method for when the View has already been inflated for you.
 */

public final class FragmentSourceSwitchBinding implements ViewBinding {

    /**
     * bind casts the given view to LinearLayout; a root of another type throws ClassCastException.
     */
    public final LinearLayout rootView;

    public final LinearLayout llContent;

    public FragmentSourceSwitchBinding(LinearLayout rootView, LinearLayout llContent) {
        this.rootView = rootView;
        this.llContent = llContent;
    }

    public static FragmentSourceSwitchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentSourceSwitchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent is still handed to the inflater so the root's layout params come from it;
        // attaching is done by hand below.
        View root = inflater.inflate(R.layout.fragment_source_switch, parent, false);
        // parent must be non-null here or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns null when a required child is missing, so callers must check the result.
     */
    public static FragmentSourceSwitchBinding bind(View rootView) {
        // Each lookup breaks out to the error below when a required view is missing.
        int id;
        missingId:
        {
            // content is required for bind to succeed; the binding holds no field for it.
            id = R.id.content;
            NestedScrollView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }
            id = R.id.llContent;
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            return new FragmentSourceSwitchBinding((LinearLayout) rootView, llContent);
        }
        // id holds the ID that was being looked up when the block was left, so the message names
        // that view.
        ErrorLogger.e("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

}
