/*
 * Wraps the activity_playing_title layout, whose root is a ConstraintLayout, and exposes its
 * single required child, the close icon. inflate creates the tree and delegates to bind, which
 * logs and returns null when that child is absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import me.brinobex.music.R;
import util.ErrorLogger;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PlayingTitleBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final ImageView closeIcon;

    public PlayingTitleBinding(ConstraintLayout root, ImageView closeIcon) {
        this.root = root;
        this.closeIcon = closeIcon;
    }

    @Override

    public final View getRoot() {
        return root;
    }

    public static PlayingTitleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater gets false so parent only provides layout params. When attachToParent is true,
     * parent must be non-null because addView is called on it.
     */
    public static PlayingTitleBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                              boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_playing_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PlayingTitleBinding bind(View rootView) {

        // Only one lookup is needed, so a plain if takes the place of the labeled block used by
        // the larger bindings.
        int id = R.id.ivClose;
        ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivClose == null) {
            String missingId = rootView.getResources().getResourceName(id);
            ErrorLogger.error("Missing required view with ID: " + missingId);
            return null;
        }

        return new PlayingTitleBinding((ConstraintLayout) rootView, ivClose);
    }
}
