/*
 * Binds the ranking screen layout: a linear layout root with a platform row and a recycler view
 * list. bind finds both children in order. If either is absent, it logs the first missing ID's
 * resource name and returns null. Both inflate methods funnel into bind.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import util.ErrorLogger;
import me.brinobex.music.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RankingBinding implements ViewBinding {
    public final LinearLayout root;

    public final LinearLayout platform;

    public final RecyclerView list;

    public RankingBinding(LinearLayout root, LinearLayout platform,
            RecyclerView list) {
        this.root = root;
        this.platform = platform;
        this.list = list;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static RankingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RankingBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but with attachToRoot false gives the root layout params from the
        // parent. It still returns the root itself, which is what bind needs.
        View root = inflater.inflate(R.layout.fragment_ranking, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RankingBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.llPlatform;
            LinearLayout platform = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (platform == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            // This lookup runs only after the platform row is found, so a layout missing both
            // views reports only R.id.llPlatform.
            RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            return new RankingBinding((LinearLayout) rootView, platform, list);
        }
        String missingId = rootView.getResources().getResourceName(id);
        ErrorLogger.log("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
