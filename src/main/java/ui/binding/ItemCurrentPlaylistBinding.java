/*
 * Wraps item_current_playlist, whose root is a ShapeLinearLayout containing an ImageView and two
 * ShapeTextViews. The inflate methods produce the tree and call bind. bind resolves the three
 * children in a fixed order and builds the binding only if none is missing. Otherwise it reports
 * the first missing id and returns null.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;

import util.ErrorLogger;
import me.brinobex.music.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Class for the <tt>item_current_playlist.xml</tt> layout file.
 * <p>
 * Recommend:
 * Binding.inflate() static method for when you are inflating the View yourself.
 * Binding.bind() static method for when the View has already been inflated for you.
 */

public final class ItemCurrentPlaylistBinding implements ViewBinding {

    /**
     * Typed as ShapeLinearLayout; bind casts the root to this class, so a plain LinearLayout root
     * would fail.
     */
    public final ShapeLinearLayout rootView;

    public final ImageView ivDelete;

    public final ShapeTextView tvArtist;

    public final ShapeTextView tvTitle;

    /**
     * Stores the references unchanged; callers building it directly must pass non-null views
     * themselves.
     */
    public ItemCurrentPlaylistBinding(ShapeLinearLayout rootView, ImageView ivDelete, ShapeTextView tvArtist, ShapeTextView tvTitle) {
        this.rootView = rootView;
        this.ivDelete = ivDelete;
        this.tvArtist = tvArtist;
        this.tvTitle = tvTitle;
    }

    /**
     * Shorthand that inflates with no parent and leaves the root detached.
     */
    public static ItemCurrentPlaylistBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is always false for the inflater; attaching happens through addView only when
     * asked, and it needs a non-null parent.
     */
    public static ItemCurrentPlaylistBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_current_playlist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookup order is ivDelete, tvArtist, tvTitle; id is reassigned before each one, so with
     * ivDelete found and tvArtist absent the error names tvArtist.
     */
    public static ItemCurrentPlaylistBinding bind(View rootView) {
        // Each lookup breaks out to the error below when a required view is missing.
        int id;
        missingId:
        {
            id = R.id.ivDelete;
            ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }
            id = R.id.tvArtist;
            ShapeTextView tvArtist = ViewBindings.findChildViewById(rootView, id);
            if (tvArtist == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            ShapeTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Runs only when all three children were found; the cast throws ClassCastException for
            // any other root type.
            return new ItemCurrentPlaylistBinding((ShapeLinearLayout) rootView, ivDelete, tvArtist, tvTitle);
        }
        // Reports the failed id by its resource name and returns null.
        ErrorLogger.e("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }

    /**
     * Exposes the ShapeLinearLayout root through the ViewBinding interface.
     */
    @Override
    public View getRoot() {
        return rootView;
    }

}
