/*
 * Typed holder for one subscription row: reinstall, remove and url text views inside a linear
 * layout. inflate builds the row, attaches it only when asked, and calls bind, which looks up the
 * three texts in that order. If one is missing, bind logs its resource name and returns null, so
 * bind never builds a partly filled binding.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import util.ErrorLogger;
import me.brinobex.music.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SubscriptionItemBinding implements ViewBinding {
    public final LinearLayout root;

    public final TextView reinstall;

    public final TextView remove;

    public final TextView url;

    public SubscriptionItemBinding(LinearLayout root, TextView reinstall,
            TextView remove, TextView url) {
        this.root = root;
        this.reinstall = reinstall;
        this.remove = remove;
        this.url = url;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static SubscriptionItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SubscriptionItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching still gives the row parent-based layout
        // params. The inflater then returns the row, not the parent.
        View root = inflater.inflate(R.layout.item_plugin_subscription, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SubscriptionItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.tvReinstall;
            TextView reinstall = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (reinstall == null) {
                break missingId;
            }

            id = R.id.tvRemove;
            TextView remove = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (remove == null) {
                break missingId;
            }

            id = R.id.tvUrl;
            TextView url = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (url == null) {
                break missingId;
            }

            // Built only when all three lookups succeed. The fields are final, so a binding's
            // views never change after this.
            return new SubscriptionItemBinding((LinearLayout) rootView, reinstall, remove, url);
        }
        String missingId = rootView.getResources().getResourceName(id);
        ErrorLogger.log("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
