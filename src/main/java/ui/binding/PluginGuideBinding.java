/*
 * Binds the fragment_plugin_guide layout: a LinearLayout root holding one required LinearLayout
 * with id llContent, which is exposed as contentLayout. bind logs and returns null when that child
 * is missing.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import me.brinobex.music.R;
import util.ErrorLogger;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PluginGuideBinding implements ViewBinding {
    public final LinearLayout root;

    public final LinearLayout contentLayout;

    public PluginGuideBinding(LinearLayout root, LinearLayout contentLayout) {
        this.root = root;
        this.contentLayout = contentLayout;
    }

    @Override

    public final View getRoot() {
        return root;
    }

    public static PluginGuideBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout params during inflation. It must be non-null if
     * attachToParent is true, because addView is called on it.
     */
    public static PluginGuideBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                             boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_plugin_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PluginGuideBinding bind(View rootView) {

        // A single lookup needs no labeled block. On failure the id is logged directly, and the
        // root cast is never reached.
        int id = R.id.llContent;
        LinearLayout llContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (llContent == null) {
            String missingId = rootView.getResources().getResourceName(id);
            ErrorLogger.error("Missing required view with ID: " + missingId);
            return null;
        }

        return new PluginGuideBinding((LinearLayout) rootView, llContent);
    }
}
