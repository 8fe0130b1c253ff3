/*
 * Binds the fragment_plugin_detail layout: download-all and play-all ShapeButtons, a cover image,
 * a RecyclerView, and subtitle and title texts. inflate builds the tree and passes it to bind.
 * bind resolves seven children in a fixed order and builds the binding only when every one is
 * found. On the first missing child, bind logs its resource name and returns null.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.view.ShapeButton;

import me.brinobex.music.R;
import util.ErrorLogger;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PluginDetailBinding implements ViewBinding {
    public final LinearLayout root;

    public final ShapeButton downloadAllButton;

    public final ShapeButton playAllButton;

    public final ImageView coverImage;

    public final RecyclerView recyclerView;

    public final TextView subtitleText;

    public final TextView titleText;

    /**
     * Receives six of bind's seven lookups in order, without content, under renamed fields such as
     * btnDownloadAll as downloadAllButton. Nothing is validated here.
     */
    public PluginDetailBinding(LinearLayout root, ShapeButton downloadAllButton,
                               ShapeButton playAllButton, ImageView coverImage,
                               RecyclerView recyclerView, TextView subtitleText,
                               TextView titleText) {
        this.root = root;
        this.downloadAllButton = downloadAllButton;
        this.playAllButton = playAllButton;
        this.coverImage = coverImage;
        this.recyclerView = recyclerView;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @Override

    public final View getRoot() {
        return root;
    }

    public static PluginDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation uses parent only for layout params. Attachment happens afterwards via addView, so
     * parent must be non-null when attachToParent is true.
     */
    public static PluginDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                              boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_plugin_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PluginDetailBinding bind(View rootView) {
        // id is set before each lookup so a break leaves it pointing at the missing view.
        int id;
        missingId: {
            id = R.id.btnDownloadAll;
            ShapeButton btnDownloadAll = (ShapeButton) ViewBindings.findChildViewById(rootView, id);
            if (btnDownloadAll == null) {
                break missingId;
            }
            id = R.id.btnPlayAll;
            ShapeButton btnPlayAll = (ShapeButton) ViewBindings.findChildViewById(rootView, id);
            if (btnPlayAll == null) {
                break missingId;
            }
            // content must be present for bind to succeed, but it is not stored in any field.
            id = R.id.content;
            LinearLayout content = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }
            id = R.id.ivCover;
            ImageView ivCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            // Each result is cast to the type its field needs. A view of another class under this
            // id throws ClassCastException instead of producing a null.
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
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

            return new PluginDetailBinding((LinearLayout) rootView, btnDownloadAll, btnPlayAll,
                    ivCover, recyclerView, tvSubTitle, tvTitle);
        }
        // Every break lands here. The id is turned into a resource name for the log, and null is
        // returned.
        String missingId = rootView.getResources().getResourceName(id);
        ErrorLogger.error("Missing required view with ID: " + missingId);
        return null;
    }
}
