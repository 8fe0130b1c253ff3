/*
 * Wraps the dialog_batch_download layout and holds typed references to its root LinearLayout and
 * five child views: a progress LinearLayout, a song list LinearLayout, a ProgressBar, a ScrollView
 * and a TextView. Both inflate methods build the view tree and hand its root to bind. bind looks
 * up each child by id and builds an instance only if all of them are found; otherwise it reports
 * the first missing id and returns null. Callers then read the public final fields or call
 * getRoot.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import util.ErrorLogger;
import me.brinobex.music.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Class for the <tt>dialog_batch_download.xml</tt> layout file.
 * <p>
 * Recommend:
 * Binding.inflate() static method for when you are inflating the View yourself.
 * Binding.bind() static method for when the View has already been inflated for you.
 */

public final class DialogBatchDownloadBinding implements ViewBinding {

    /**
     * The same object getRoot returns; bind casts the passed view to LinearLayout, so the layout's
     * root must be one.
     */
    public final LinearLayout rootView;

    public final LinearLayout llProgress;

    public final LinearLayout llSongs;

    public final ProgressBar pbBatch;

    public final ScrollView scroll;

    public final TextView tvBatch;

    /**
     * Stores the given views as they are, with no null checks; going through bind is what ensures
     * each one is non-null.
     */
    public DialogBatchDownloadBinding(LinearLayout rootView, LinearLayout llProgress, LinearLayout llSongs, ProgressBar pbBatch, ScrollView scroll, TextView tvBatch) {
        this.rootView = rootView;
        this.llProgress = llProgress;
        this.llSongs = llSongs;
        this.pbBatch = pbBatch;
        this.scroll = scroll;
        this.tvBatch = tvBatch;
    }

    /**
     * Inflates with no parent, so the root gets no parent-derived layout params and stays
     * detached.
     */
    public static DialogBatchDownloadBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, and attaching is done by hand, so parent only
     * supplies layout params; parent must be non-null when attachToParent is true, or addView
     * throws.
     */
    public static DialogBatchDownloadBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_batch_download, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // A null result from bind is passed straight back to the caller.
        return bind(root);
    }

    /**
     * id is set before each lookup so it still names that view when the lookup returns null;
     * lookups run in a fixed order, so with llProgress found and llSongs absent the error names
     * llSongs and the later views are never searched.
     */
    public static DialogBatchDownloadBinding bind(View rootView) {
        // Each lookup breaks out to the error below when a required view is missing.
        int id;
        missingId:
        {
            id = R.id.llProgress;
            LinearLayout llProgress = ViewBindings.findChildViewById(rootView, id);
            if (llProgress == null) {
                break missingId;
            }
            id = R.id.llSongs;
            LinearLayout llSongs = ViewBindings.findChildViewById(rootView, id);
            if (llSongs == null) {
                break missingId;
            }
            id = R.id.pbBatch;
            ProgressBar pbBatch = ViewBindings.findChildViewById(rootView, id);
            if (pbBatch == null) {
                break missingId;
            }
            id = R.id.scroll;
            ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
            if (scroll == null) {
                break missingId;
            }
            id = R.id.tvBatch;
            TextView tvBatch = ViewBindings.findChildViewById(rootView, id);
            if (tvBatch == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a LinearLayout, even though
            // all five lookups succeeded.
            return new DialogBatchDownloadBinding((LinearLayout) rootView, llProgress, llSongs, pbBatch, scroll, tvBatch);
        }
        // getResourceName turns the int id into its full resource name for the message; the method
        // then returns null, so callers must check the result.
        ErrorLogger.e("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }

    /**
     * Satisfies ViewBinding by returning the stored root LinearLayout.
     */
    @Override
    public View getRoot() {
        return rootView;
    }

}
