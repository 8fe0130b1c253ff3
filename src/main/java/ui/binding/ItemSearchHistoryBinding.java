package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import util.ErrorLogger;
import me.brinobex.music.R;
import me.brinobex.music.widget.GlassCardLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Class for the <tt>item_search_history.xml</tt> layout file.
 * <p>
 * Recommend:
 * Binding.inflate() static method for when you are inflating the View yourself.
 * Binding.bind() static method for when the View has already been inflated for you.
 */

public final class ItemSearchHistoryBinding implements ViewBinding {

    /**
     * Root must be a GlassCardLayout; bind casts to it, and any other root type throws
     * ClassCastException.
     */
    public final GlassCardLayout rootView;

    public final ImageView ivDelete;

    public final TextView tvKeyword;

    public ItemSearchHistoryBinding(GlassCardLayout rootView, ImageView ivDelete, TextView tvKeyword) {
        this.rootView = rootView;
        this.ivDelete = ivDelete;
        this.tvKeyword = tvKeyword;
    }

    public static ItemSearchHistoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemSearchHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is left false so the add happens below; parent is passed only for layout params.
        View root = inflater.inflate(R.layout.item_search_history, parent, false);
        // parent must be non-null when this is true, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns null if ivDelete or tvKeyword is missing, checked in that order; callers must handle
     * null.
     */
    public static ItemSearchHistoryBinding bind(View rootView) {
        // Each lookup breaks out to the error below when a required view is missing.
        int id;
        missingId:
        {
            id = R.id.ivDelete;
            ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }
            id = R.id.tvKeyword;
            TextView tvKeyword = ViewBindings.findChildViewById(rootView, id);
            if (tvKeyword == null) {
                break missingId;
            }

            return new ItemSearchHistoryBinding((GlassCardLayout) rootView, ivDelete, tvKeyword);
        }
        // id names the lookup that failed, since each break follows its own assignment.
        ErrorLogger.e("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

}
