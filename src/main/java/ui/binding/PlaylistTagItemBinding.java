/*
 * Wraps the item_playlist_tag layout, whose root view is itself the ShapeTextView, so there are no
 * children to look up.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hjq.shape.view.ShapeTextView;

import me.brinobex.music.R;
import util.ErrorLogger;
import androidx.viewbinding.ViewBinding;

public final class PlaylistTagItemBinding implements ViewBinding {
    public final ShapeTextView root;

    public PlaylistTagItemBinding(ShapeTextView root) {
        this.root = root;
    }

    @Override

    public final View getRoot() {
        return root;
    }

    public static PlaylistTagItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A non-null parent is required when attachToParent is true.
     */
    public static PlaylistTagItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                 boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_playlist_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The only check is for a null rootView, which logs and returns null. A non-null view that is
     * not a ShapeTextView makes the cast below throw ClassCastException.
     */
    public static PlaylistTagItemBinding bind(View rootView) {
        if (rootView == null) {
            ErrorLogger.error("rootView");
            return null;
        }

        return new PlaylistTagItemBinding((ShapeTextView) rootView);
    }
}
