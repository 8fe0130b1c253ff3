/*
 * Wraps item_discover_artist, a LinearLayout holding three TextViews. inflate builds the tree and
 * passes its root to bind. bind finds each TextView by id, stopping at the first one that is
 * absent. Only when all three are present does it construct the binding; otherwise it logs that id
 * and returns null.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import util.ErrorLogger;
import me.brinobex.music.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Class for the <tt>item_discover_artist.xml</tt> layout file.
 * <p>
 * Recommend:
 * Binding.inflate() static method for when you are inflating the View yourself.
 * Binding.bind() static method for when the View has already been inflated for you.
 */

public final class ItemDiscoverArtistBinding implements ViewBinding {

    /**
     * Root LinearLayout that getRoot hands back.
     */
    public final LinearLayout rootView;

    public final TextView tvInitial;

    public final TextView tvSubTitle;

    public final TextView tvTitle;

    /**
     * Assigns the three TextViews and the root with no validation.
     */
    public ItemDiscoverArtistBinding(LinearLayout rootView, TextView tvInitial, TextView tvSubTitle, TextView tvTitle) {
        this.rootView = rootView;
        this.tvInitial = tvInitial;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }

    /**
     * Equivalent to inflating with a null parent and no attaching.
     */
    public static ItemDiscoverArtistBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Because the inflater never attaches, a given parent only shapes the root's layout params
     * unless attachToParent is true, in which case addView attaches it and parent must be
     * non-null.
     */
    public static ItemDiscoverArtistBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_discover_artist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Order is tvInitial, tvSubTitle, tvTitle; id tracks the current lookup, so if tvInitial is
     * missing the message names it and neither of the other two is looked up.
     */
    public static ItemDiscoverArtistBinding bind(View rootView) {
        // Each lookup breaks out to the error below when a required view is missing.
        int id;
        missingId:
        {
            id = R.id.tvInitial;
            TextView tvInitial = ViewBindings.findChildViewById(rootView, id);
            if (tvInitial == null) {
                break missingId;
            }
            id = R.id.tvSubTitle;
            TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast to LinearLayout throws if the root has any other type.
            return new ItemDiscoverArtistBinding((LinearLayout) rootView, tvInitial, tvSubTitle, tvTitle);
        }
        // The resource name of the failed id goes into the message; the method then yields null.
        ErrorLogger.e("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }

    /**
     * Returns the stored root.
     */
    @Override
    public View getRoot() {
        return rootView;
    }

}
