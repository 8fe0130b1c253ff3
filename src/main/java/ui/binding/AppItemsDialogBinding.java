/*
 * Binds the items dialog layout, whose root is a scroll view holding a linear layout of entries.
 * bind finds that linear layout by ID; otherwise it logs the missing ID and returns null. The
 * one-argument inflate just forwards to the three-argument form with no parent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import util.ErrorLogger;
import me.brinobex.music.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AppItemsDialogBinding implements ViewBinding {
    public final ScrollView root;

    public final LinearLayout items;

    /**
     * Always the same object as root, because bind casts the root view for both fields.
     */
    public final ScrollView scroll;

    public AppItemsDialogBinding(ScrollView root, LinearLayout items,
            ScrollView scroll) {
        this.root = root;
        this.items = items;
        this.scroll = scroll;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static AppItemsDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AppItemsDialogBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_app_items, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AppItemsDialogBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.llItems;
            LinearLayout items = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (items == null) {
                break missingId;
            }

            // No lookup is needed because the scroll view is the root itself. A root of another
            // type makes this cast throw rather than reach the null path.
            ScrollView scroll = (ScrollView) rootView;

            return new AppItemsDialogBinding((ScrollView) rootView, items, scroll);
        }
        String missingId = rootView.getResources().getResourceName(id);
        ErrorLogger.log("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
