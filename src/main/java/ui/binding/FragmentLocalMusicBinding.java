/*
 * Gives typed access to three children of the fragment_local_music layout, whose root is a
 * LinearLayout. inflate creates the layout, adds it to a parent when asked, and passes the root to
 * bind. bind looks up content, recyclerView and tvPlayAll in that order and builds the binding
 * only if all three exist. A missing child is logged with its resource name, and null is returned.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import util.ErrorLogger;
import me.brinobex.music.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentLocalMusicBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout content;
    public final RecyclerView recyclerView;
    public final TextView tvPlayAll;

    public FragmentLocalMusicBinding(LinearLayout rootView, LinearLayout content, RecyclerView recyclerView, TextView tvPlayAll) {
        this.rootView = rootView;
        this.content = content;
        this.recyclerView = recyclerView;
        this.tvPlayAll = tvPlayAll;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static FragmentLocalMusicBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * viewGroup must be non-null when attachToParent is true. Inflation itself never attaches, so
     * bind always receives the layout root.
     */
    public static FragmentLocalMusicBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.fragment_local_music, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * id always holds the id most recently looked up, so the error log names the child that was
     * not found.
     */
    public static FragmentLocalMusicBinding bind(View view) {
        int id = R.id.content;
        LinearLayout content = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (content != null) {
            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (recyclerView != null) {
                id = R.id.tvPlayAll;
                TextView tvPlayAll = (TextView) ViewBindings.findChildViewById(view, id);
                if (tvPlayAll != null) {
                    // The root itself is cast to LinearLayout, to match the type of the rootView
                    // field.
                    return new FragmentLocalMusicBinding((LinearLayout) view, content, recyclerView, tvPlayAll);
                }
            }
        }
        ErrorLogger.error("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }
}
