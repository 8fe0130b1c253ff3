/*
 * Binds the title_search layout, whose root is itself a ShapeEditText with no children to look up.
 * bind casts the root and stores it in both rootView and text, so both fields refer to the same
 * view. A null view is logged with the text "rootView" and gives null.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hjq.shape.view.ShapeEditText;

import util.ErrorLogger;
import me.brinobex.music.R;
import androidx.viewbinding.ViewBinding;

public final class TitleSearchBinding implements ViewBinding {
    public final ShapeEditText rootView;
    public final ShapeEditText text;

    public TitleSearchBinding(ShapeEditText rootView, ShapeEditText text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static TitleSearchBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * viewGroup must be non-null when attachToParent is true, since addView is called on it.
     */
    public static TitleSearchBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.title_search, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static TitleSearchBinding bind(View view) {
        if (view != null) {
            // The cast throws ClassCastException if the layout root is not a ShapeEditText.
            ShapeEditText shapeEditText = (ShapeEditText) view;
            return new TitleSearchBinding(shapeEditText, shapeEditText);
        }
        ErrorLogger.error("rootView");
        return null;
    }
}
