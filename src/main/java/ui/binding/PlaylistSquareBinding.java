/*
 * Binds the fragment_playlist_spuare layout: a platform row, a RecyclerView of tags and a
 * ViewPager2, all under a LinearLayout root. bind requires five children in a fixed order and
 * fails on the first one missing. One of them, content, is checked but kept in no field, so the
 * layout must contain it even though the binding does not expose it.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import me.brinobex.music.R;
import util.ErrorLogger;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PlaylistSquareBinding implements ViewBinding {
    public final LinearLayout root;

    public final LinearLayout platformLayout;

    public final RecyclerView tagList;

    public final ViewPager2 viewPager;

    public PlaylistSquareBinding(LinearLayout root, LinearLayout platformLayout,
                                 RecyclerView tagList, ViewPager2 viewPager) {
        this.root = root;
        this.platformLayout = platformLayout;
        this.tagList = tagList;
        this.viewPager = viewPager;
    }

    @Override

    public final View getRoot() {
        return root;
    }

    public static PlaylistSquareBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached and adds to parent only when asked. parent must be non-null in that case.
     */
    public static PlaylistSquareBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_playlist_spuare, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PlaylistSquareBinding bind(View rootView) {
        int id;
        missingId: {
            // content is only tested for presence. It is dropped after this check and not passed
            // to the constructor.
            id = R.id.content;
            LinearLayout content = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }
            id = R.id.llPlatform;
            LinearLayout llPlatform = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llPlatform == null) {
                break missingId;
            }
            id = R.id.rvTag;
            RecyclerView rvTag = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvTag == null) {
                break missingId;
            }
            // The pager is found under the id viewPage2 and stored in the field viewPager.
            id = R.id.viewPage2;
            ViewPager2 viewPage2 = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
            if (viewPage2 == null) {
                break missingId;
            }

            return new PlaylistSquareBinding((LinearLayout) rootView, llPlatform, rvTag,
                    viewPage2);
        }
        // The shared failure path names the failed id in the log and returns null.
        String missingId = rootView.getResources().getResourceName(id);
        ErrorLogger.error("Missing required view with ID: " + missingId);
        return null;
    }
}
