/*
 * Binds the message dialog layout: a scroll view root holding the message text view. bind needs
 * only one lookup; on failure it logs the resource name of the missing ID and returns null.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import util.ErrorLogger;
import me.brinobex.music.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MessageDialogBinding implements ViewBinding {
    public final ScrollView root;

    /**
     * Same object as root, because both fields come from casting the root view.
     */
    public final ScrollView scroll;

    public final TextView message;

    public MessageDialogBinding(ScrollView root, ScrollView scroll,
            TextView message) {
        this.root = root;
        this.scroll = scroll;
        this.message = message;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static MessageDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MessageDialogBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_app_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MessageDialogBinding bind(View rootView) {
        int id;
        missingId: {
            // This cast runs before any lookup, so a root that is not a ScrollView throws here
            // instead of returning null. id is still unset at this point, which compiles because
            // every break follows an assignment to it.
            ScrollView scroll = (ScrollView) rootView;

            id = R.id.tvMessage;
            TextView message = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            return new MessageDialogBinding((ScrollView) rootView, scroll, message);
        }
        String missingId = rootView.getResources().getResourceName(id);
        ErrorLogger.log("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
