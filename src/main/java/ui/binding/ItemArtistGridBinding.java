/*
 * Wraps item_artist_grid, a LinearLayout holding one ImageView and two TextViews. inflate creates
 * the views and delegates to bind. bind checks that each child id resolves, in order, before
 * constructing the binding. A missing child is logged by resource name, and null is returned.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import util.ErrorLogger;
import me.brinobex.music.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Class for the <tt>item_artist_grid.xml</tt> layout file.
 * <p>
 * Recommend:
 * Binding.inflate() static method for when you are inflating the View yourself.
 * Binding.bind() static method for when the View has already been inflated for you.
 */

public final class ItemArtistGridBinding implements ViewBinding {

    /**
     * Root LinearLayout, also what getRoot returns.
     */
    public final LinearLayout rootView;

    public final ImageView ivAvatar;

    public final TextView tvName;

    public final TextView tvSubTitle;

    /**
     * Plain assignment of already-found views; no null checks here.
     */
    public ItemArtistGridBinding(LinearLayout rootView, ImageView ivAvatar, TextView tvName, TextView tvSubTitle) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.tvName = tvName;
        this.tvSubTitle = tvSubTitle;
    }

    /**
     * No parent is given, so the root is created without parent-derived layout params and is not
     * attached.
     */
    public static ItemArtistGridBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent false but a parent given, the root gets that parent's layout params
     * without being added; with true, addView requires a non-null parent.
     */
    public static ItemArtistGridBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_artist_grid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks ivAvatar, then tvName, then tvSubTitle; id always holds the one last tried, so if
     * tvName is missing the message names tvName and tvSubTitle is skipped.
     */
    public static ItemArtistGridBinding bind(View rootView) {
        // Each lookup breaks out to the error below when a required view is missing.
        int id;
        missingId:
        {
            id = R.id.ivAvatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }
            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }
            id = R.id.tvSubTitle;
            TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the inflated root is not a LinearLayout.
            return new ItemArtistGridBinding((LinearLayout) rootView, ivAvatar, tvName, tvSubTitle);
        }
        // Builds the message from the resource name of the failed id and returns null.
        ErrorLogger.e("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }

    /**
     * Returns rootView as a plain View.
     */
    @Override
    public View getRoot() {
        return rootView;
    }

}
