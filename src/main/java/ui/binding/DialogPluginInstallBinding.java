package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import util.ErrorLogger;
import me.brinobex.music.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Class for the <tt>dialog_plugin_install.xml</tt> layout file.
 * <p>
 * Recommend:
 * Binding.inflate() static method for when you are inflating the View yourself.
 * Binding.bind() static method for when the View has already been inflated for you.
 */

public final class DialogPluginInstallBinding implements ViewBinding {

    /**
     * bind casts root to LinearLayout; another root type throws ClassCastException, not the null
     * path.
     */
    public final LinearLayout rootView;

    public final LinearLayout llLocal;

    public final LinearLayout llUrl;

    /**
     * Assigns views unchecked; bind calls this only once llLocal and llUrl are both found.
     */
    public DialogPluginInstallBinding(LinearLayout rootView, LinearLayout llLocal, LinearLayout llUrl) {
        this.rootView = rootView;
        this.llLocal = llLocal;
        this.llUrl = llUrl;
    }

    public static DialogPluginInstallBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogPluginInstallBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only; attaching happens solely in the branch below.
        View root = inflater.inflate(R.layout.dialog_plugin_install, parent, false);
        // A null parent here throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns null when llLocal or llUrl is missing; callers must check.
     */
    public static DialogPluginInstallBinding bind(View rootView) {
        // Each lookup breaks out to the error below when a required view is missing.
        int id;
        missingId:
        {
            id = R.id.llLocal;
            LinearLayout llLocal = ViewBindings.findChildViewById(rootView, id);
            if (llLocal == null) {
                break missingId;
            }
            id = R.id.llUrl;
            LinearLayout llUrl = ViewBindings.findChildViewById(rootView, id);
            if (llUrl == null) {
                break missingId;
            }

            return new DialogPluginInstallBinding((LinearLayout) rootView, llLocal, llUrl);
        }
        // id is llUrl only if llLocal was found first.
        ErrorLogger.e("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

}
