/*
 * Binds the sound effect screen layout: a linear layout root with a nested scroll view and a
 * content linear layout. bind finds the content layout first and then the scroll view. At the
 * first one missing, it logs the missing ID and returns null.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import util.ErrorLogger;
import me.brinobex.music.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SoundEffectBinding implements ViewBinding {
    public final LinearLayout root;

    public final LinearLayout content;

    /**
     * Unlike the scroll fields of the dialog bindings, this is a separate child found under
     * svContent, not the root.
     */
    public final NestedScrollView scroll;

    public SoundEffectBinding(LinearLayout root, LinearLayout content,
            NestedScrollView scroll) {
        this.root = root;
        this.content = content;
        this.scroll = scroll;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static SoundEffectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SoundEffectBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_sound_effect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SoundEffectBinding bind(View rootView) {
        int id;
        missingId: {
            // Content is looked up before its scroll view, so a layout missing both logs
            // llContent. Lookups search below rootView, so both views are found wherever they sit
            // in the tree.
            id = R.id.llContent;
            LinearLayout content = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.svContent;
            NestedScrollView scroll = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scroll == null) {
                break missingId;
            }

            return new SoundEffectBinding((LinearLayout) rootView, content, scroll);
        }
        String missingId = rootView.getResources().getResourceName(id);
        ErrorLogger.log("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
