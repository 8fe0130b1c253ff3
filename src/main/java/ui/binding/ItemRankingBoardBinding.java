/*
 * Wraps item_ranking_board: a root LinearLayout with a FrameLayout, an ImageView and three
 * TextViews. inflate creates the tree, attaches it if asked, and passes it to bind. bind looks
 * each child up by id and builds the binding only if all five are present. Otherwise it logs the
 * first missing id and returns null.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import util.ErrorLogger;
import me.brinobex.music.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Class for the <tt>item_ranking_board.xml</tt> layout file.
 * <p>
 * Recommend:
 * Binding.inflate() static method for when you are inflating the View yourself.
 * Binding.bind() static method for when the View has already been inflated for you.
 */

public final class ItemRankingBoardBinding implements ViewBinding {

    /**
     * Root LinearLayout returned by getRoot.
     */
    public final LinearLayout rootView;

    /**
     * Looked up separately from ivCover, so both ids must exist in the layout for bind to succeed.
     */
    public final FrameLayout flCover;

    public final ImageView ivCover;

    public final TextView tvCount;

    public final TextView tvTitle;

    public final TextView tvUpdate;

    /**
     * Assigns the six views as given, with no checks.
     */
    public ItemRankingBoardBinding(LinearLayout rootView, FrameLayout flCover, ImageView ivCover, TextView tvCount, TextView tvTitle, TextView tvUpdate) {
        this.rootView = rootView;
        this.flCover = flCover;
        this.ivCover = ivCover;
        this.tvCount = tvCount;
        this.tvTitle = tvTitle;
        this.tvUpdate = tvUpdate;
    }

    /**
     * Inflates with no parent and without attaching.
     */
    public static ItemRankingBoardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaching is done only by addView, never by the inflater, so a null parent with
     * attachToParent true throws there.
     */
    public static ItemRankingBoardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_ranking_board, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Order is flCover, ivCover, tvCount, tvTitle, tvUpdate; id names the lookup in progress, so
     * with flCover and ivCover found and tvCount missing, the message names tvCount and the last
     * two are never searched.
     */
    public static ItemRankingBoardBinding bind(View rootView) {
        // Each lookup breaks out to the error below when a required view is missing.
        int id;
        missingId:
        {
            id = R.id.flCover;
            FrameLayout flCover = ViewBindings.findChildViewById(rootView, id);
            if (flCover == null) {
                break missingId;
            }
            id = R.id.ivCover;
            ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }
            id = R.id.tvCount;
            TextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.tvUpdate;
            TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
            if (tvUpdate == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the root is not a LinearLayout.
            return new ItemRankingBoardBinding((LinearLayout) rootView, flCover, ivCover, tvCount, tvTitle, tvUpdate);
        }
        // Builds the message from the resource name of the failed id and returns null instead of a
        // binding.
        ErrorLogger.e("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }

    /**
     * Returns the stored root as a View.
     */
    @Override
    public View getRoot() {
        return rootView;
    }

}
