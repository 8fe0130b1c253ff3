/*
 * Binds the item_local_song layout, whose LinearLayout root holds two ImageViews and two
 * TextViews. inflate inflates without attaching, adds the root to viewGroup only when
 * attachToParent is true, and calls bind on that root. bind resolves ivCover, ivMore, tvArtist and
 * tvTitle in that order, and returns a binding only when every one is found. On the first missing
 * id it logs the resource name through ErrorLogger and returns null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemLocalSongBinding implements ViewBinding {
    public final ImageView ivCover;
    public final ImageView ivMore;
    public final LinearLayout rootView;
    public final TextView tvArtist;
    public final TextView tvTitle;

    public ItemLocalSongBinding(LinearLayout rootView, ImageView ivCover, ImageView ivMore, TextView tvArtist, TextView tvTitle) {
        this.rootView = rootView;
        this.ivCover = ivCover;
        this.ivMore = ivMore;
        this.tvArtist = tvArtist;
        this.tvTitle = tvTitle;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * The one-argument form passes no parent and never attaches the root.
     */
    public static ItemLocalSongBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ItemLocalSongBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.item_local_song, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * id holds the id last looked up, so the log names the child that was absent.
     */
    public static ItemLocalSongBinding bind(View view) {
        int id = R.id.ivCover;
        ImageView ivCover = (ImageView) ViewBindings.findChildViewById(view, id);
        if (ivCover != null) {
            id = R.id.ivMore;
            ImageView ivMore = (ImageView) ViewBindings.findChildViewById(view, id);
            if (ivMore != null) {
                id = R.id.tvArtist;
                TextView tvArtist = (TextView) ViewBindings.findChildViewById(view, id);
                if (tvArtist != null) {
                    id = R.id.tvTitle;
                    TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, id);
                    if (tvTitle != null) {
                        // The constructor order is rootView, ivCover, ivMore, tvArtist, tvTitle,
                        // the same as the lookup order.
                        return new ItemLocalSongBinding((LinearLayout) view, ivCover, ivMore, tvArtist, tvTitle);
                    }
                }
            }
        }
        ErrorLogger.error("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }
}
