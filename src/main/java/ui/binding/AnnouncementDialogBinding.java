/*
 * Wraps the views of the announcement dialog layout so callers reach them through typed fields
 * instead of repeated lookups. Callers either inflate the layout, which then binds it, or pass an
 * already inflated view to bind. Both routes return null when the content text view is absent,
 * after logging the resource name of the missing view.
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

public final class AnnouncementDialogBinding implements ViewBinding {
    public final ScrollView root;

    public final TextView content;

    public AnnouncementDialogBinding(ScrollView root, TextView content) {
        this.root = root;
        this.content = content;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static AnnouncementDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AnnouncementDialogBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater give the root layout params
        // from the parent without adding it. The add happens below only when asked, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_announcement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AnnouncementDialogBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.tvContent;
            TextView content = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }
            return new AnnouncementDialogBinding((ScrollView) rootView, content);
        }
        String missingId = rootView.getResources().getResourceName(id);
        ErrorLogger.log("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
