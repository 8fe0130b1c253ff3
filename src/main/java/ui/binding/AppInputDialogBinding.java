/*
 * Gives typed access to the input dialog layout: its root linear layout and the shaped edit text
 * inside it. inflate builds the view tree and hands it to bind. bind looks up the edit text and,
 * if it is not found, logs the missing ID and returns null.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.hjq.shape.view.ShapeEditText;

import util.ErrorLogger;
import me.brinobex.music.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AppInputDialogBinding implements ViewBinding {
    public final LinearLayout root;

    public final ShapeEditText input;

    public AppInputDialogBinding(LinearLayout root, ShapeEditText input) {
        this.root = root;
        this.input = input;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static AppInputDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AppInputDialogBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_app_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AppInputDialogBinding bind(View rootView) {
        int id;
        // The labeled block lets a failed lookup jump straight to the logging tail. id always
        // holds the ID being searched, so the logged name is the one that failed.
        missingId: {
            id = R.id.etInput;
            ShapeEditText input = (ShapeEditText) ViewBindings.findChildViewById(rootView, id);
            if (input == null) {
                break missingId;
            }

            // A root that is not a LinearLayout makes this cast throw ClassCastException instead
            // of taking the null path.
            return new AppInputDialogBinding((LinearLayout) rootView, input);
        }
        String missingId = rootView.getResources().getResourceName(id);
        ErrorLogger.log("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
