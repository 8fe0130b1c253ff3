package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import util.ErrorLogger;
import me.brinobex.music.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Class for the <tt>dialog_plugin_batch_delete.xml</tt> layout file.
 * <p>
 * Recommend:
 * Binding.inflate() static method for when you are inflating the View yourself.
 * Binding.bind() static method for when the View has already been inflated for you.
 */

public final class DialogPluginBatchDeleteBinding implements ViewBinding {

    /**
     * rootView and scrollView are the same ScrollView instance; bind passes the root for both.
     */
    public final ScrollView rootView;

    public final LinearLayout llPlugins;

    /**
     * Not looked up as a child: it is the root itself, so no missing-view check applies to it.
     */
    public final ScrollView scrollView;

    public DialogPluginBatchDeleteBinding(ScrollView rootView, LinearLayout llPlugins, ScrollView scrollView) {
        this.rootView = rootView;
        this.llPlugins = llPlugins;
        this.scrollView = scrollView;
    }

    public static DialogPluginBatchDeleteBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent; the add happens after inflation, and parent
     * only supplies layout params during inflate.
     */
    public static DialogPluginBatchDeleteBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_plugin_batch_delete, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns null if llPlugins is missing; a root that is not a ScrollView throws
     * ClassCastException at the cast instead.
     */
    public static DialogPluginBatchDeleteBinding bind(View rootView) {
        // Each lookup breaks out to the error below when a required view is missing.
        int id;
        missingId:
        {
            id = R.id.llPlugins;
            LinearLayout llPlugins = ViewBindings.findChildViewById(rootView, id);
            if (llPlugins == null) {
                break missingId;
            }

            return new DialogPluginBatchDeleteBinding((ScrollView) rootView, llPlugins, (ScrollView) rootView);
        }
        // Only reached with id set to llPlugins, the sole lookup.
        ErrorLogger.e("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

}
