/*
 * Holds typed references to the like icon and the artist, quality and title texts inside the
 * activity_playing_meta layout. inflate builds the view tree and hands it to bind. bind looks up
 * each required child by id. If any lookup fails, it logs the first missing id and returns null.
 * The layout root must be a LinearLayout, because bind casts it to one.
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

public final class PlayingMetaBinding implements ViewBinding {
    public final LinearLayout root;

    public final ImageView likeIcon;

    public final TextView artistText;

    public final TextView qualityText;

    public final TextView titleText;

    /**
     * Stores the views without checking them. bind passes ivLike, tvArtist, tvQualityState and
     * tvTitle in that order, so the field names differ from the layout ids.
     */
    public PlayingMetaBinding(LinearLayout root, ImageView likeIcon, TextView artistText,
                              TextView qualityText, TextView titleText) {
        this.root = root;
        this.likeIcon = likeIcon;
        this.artistText = artistText;
        this.qualityText = qualityText;
        this.titleText = titleText;
    }

    @Override

    public final View getRoot() {
        return root;
    }

    public static PlayingMetaBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes false to the inflater even when a parent is given, so the parent only supplies layout
     * params, then adds the view itself. parent must be non-null when attachToParent is true,
     * since addView is called on it.
     */
    public static PlayingMetaBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                             boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_playing_meta, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PlayingMetaBinding bind(View rootView) {
        // id always holds the id of the lookup in progress, so after a break it names the first
        // view that was not found.
        int id;
        missingId: {
            id = R.id.ivLike;
            ImageView ivLike = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivLike == null) {
                break missingId;
            }
            id = R.id.tvArtist;
            TextView tvArtist = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvArtist == null) {
                break missingId;
            }
            id = R.id.tvQualityState;
            TextView tvQualityState = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvQualityState == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new PlayingMetaBinding((LinearLayout) rootView, ivLike, tvArtist,
                    tvQualityState, tvTitle);
        }
        // Reached only through a break. getResourceName turns the int id into a full resource name
        // for the message, and the method returns null instead of throwing, so callers must check
        // the result.
        String missingId = rootView.getResources().getResourceName(id);
        ErrorLogger.error("Missing required view with ID: " + missingId);
        return null;
    }
}
