/*
 * Binds a song row from item_playlist_song: a more icon plus index, subtitle and title texts under
 * a LinearLayout root. inflate creates the row and delegates to bind, which finds each child by
 * id. bind returns a binding only when all four children exist. Otherwise it logs the first
 * missing id and returns null.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.brinobex.music.R;
import util.ErrorLogger;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PlaylistSongItemBinding implements ViewBinding {
    public final LinearLayout root;

    public final ImageView moreIcon;

    public final TextView indexText;

    public final TextView subtitleText;

    public final TextView titleText;

    /**
     * Arguments arrive in bind's lookup order (ivMore, tvIndex, tvSubTitle, tvTitle), renamed to
     * the field names. None is checked.
     */
    public PlaylistSongItemBinding(LinearLayout root, ImageView moreIcon, TextView indexText,
                                   TextView subtitleText, TextView titleText) {
        this.root = root;
        this.moreIcon = moreIcon;
        this.indexText = indexText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @Override

    public final View getRoot() {
        return root;
    }

    public static PlaylistSongItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is used only for layout params during inflation. The row is attached separately,
     * which requires a non-null parent when attachToParent is true.
     */
    public static PlaylistSongItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                  boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_playlist_song, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PlaylistSongItemBinding bind(View rootView) {
        // id tracks the current lookup so the code after the block can name the first missing
        // view.
        int id;
        missingId: {
            id = R.id.ivMore;
            ImageView ivMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }
            id = R.id.tvIndex;
            TextView tvIndex = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvIndex == null) {
                break missingId;
            }
            id = R.id.tvSubTitle;
            TextView tvSubTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new PlaylistSongItemBinding((LinearLayout) rootView, ivMore, tvIndex, tvSubTitle,
                    tvTitle);
        }
        // Only a break reaches this point. The method logs and returns null, so callers must
        // handle a null binding.
        String missingId = rootView.getResources().getResourceName(id);
        ErrorLogger.error("Missing required view with ID: " + missingId);
        return null;
    }
}
