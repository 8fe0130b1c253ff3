/*
 * Binds one grid cell of the item_playlist_grid layout: a cover frame holding an image, plus
 * badge, source, subtitle, tag and title texts. inflate produces the view tree, and bind resolves
 * all seven children by id in a fixed order, stopping at the first one not found. A binding is
 * created only when every child exists. Otherwise bind logs the missing id and returns null.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.brinobex.music.R;
import util.ErrorLogger;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PlaylistGridItemBinding implements ViewBinding {
    public final LinearLayout root;

    public final FrameLayout coverFrame;

    public final ImageView coverImage;

    public final TextView badgeText;

    public final TextView sourceText;

    public final TextView subtitleText;

    public final TextView tagText;

    public final TextView titleText;

    /**
     * Parameter order matches the lookups in bind, which maps flCover, ivCover, tvBadge, tvSource,
     * tvSubTitle, tvTag and tvTitle onto these fields in turn. No argument is checked for null
     * here.
     */
    public PlaylistGridItemBinding(LinearLayout root, FrameLayout coverFrame,
                                   ImageView coverImage, TextView badgeText, TextView sourceText,
                                   TextView subtitleText, TextView tagText, TextView titleText) {
        this.root = root;
        this.coverFrame = coverFrame;
        this.coverImage = coverImage;
        this.badgeText = badgeText;
        this.sourceText = sourceText;
        this.subtitleText = subtitleText;
        this.tagText = tagText;
        this.titleText = titleText;
    }

    @Override

    public final View getRoot() {
        return root;
    }

    public static PlaylistGridItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToParent false so the parent only shapes the layout params, then
     * attaches manually. This needs a non-null parent when attachToParent is true.
     */
    public static PlaylistGridItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                  boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_playlist_grid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PlaylistGridItemBinding bind(View rootView) {
        // The labeled block lets every failed lookup break to one shared error path. id is
        // reassigned before each lookup, so that path reports exactly the missing view: for
        // example, tvSource when the first three are found.
        int id;
        missingId: {
            id = R.id.flCover;
            FrameLayout flCover = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flCover == null) {
                break missingId;
            }
            id = R.id.ivCover;
            ImageView ivCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }
            id = R.id.tvBadge;
            TextView tvBadge = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBadge == null) {
                break missingId;
            }
            id = R.id.tvSource;
            TextView tvSource = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSource == null) {
                break missingId;
            }
            id = R.id.tvSubTitle;
            TextView tvSubTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle == null) {
                break missingId;
            }
            id = R.id.tvTag;
            TextView tvTag = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTag == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a LinearLayout. The
            // child lookups above search below rootView and never match the root itself.
            return new PlaylistGridItemBinding((LinearLayout) rootView, flCover, ivCover, tvBadge,
                    tvSource, tvSubTitle, tvTag, tvTitle);
        }
        // Shared error path. It logs the resource name of the failed id and returns null rather
        // than throwing.
        String missingId = rootView.getResources().getResourceName(id);
        ErrorLogger.error("Missing required view with ID: " + missingId);
        return null;
    }
}
