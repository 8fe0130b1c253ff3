/*
 * Typed holder for one song row: cover and more images plus artist and title texts in a linear
 * layout. bind resolves the four children in order: cover, more, artist, title. The first one not
 * found stops it, its resource name is logged and null is returned, and inflate passes that null
 * on unchanged.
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

public final class SongItemBinding implements ViewBinding {
    public final LinearLayout root;

    public final ImageView cover;

    public final ImageView more;

    public final TextView artist;

    public final TextView title;

    public SongItemBinding(LinearLayout root, ImageView cover,
            ImageView more, TextView artist, TextView title) {
        this.root = root;
        this.cover = cover;
        this.more = more;
        this.artist = artist;
        this.title = title;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static SongItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent because the add below calls it directly. The
     * inflater itself never attaches, so the returned root is always the row.
     */
    public static SongItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_plugin_song, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SongItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.ivCover;
            ImageView cover = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (cover == null) {
                break missingId;
            }

            // cover and more are both ImageView and are found by ID alone. Their order here
            // decides which name is logged when both are missing.
            id = R.id.ivMore;
            ImageView more = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (more == null) {
                break missingId;
            }

            id = R.id.tvArtist;
            TextView artist = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (artist == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root cast is the last step; a root that is not a LinearLayout throws instead of
            // returning null.
            return new SongItemBinding((LinearLayout) rootView, cover, more, artist, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        ErrorLogger.log("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
