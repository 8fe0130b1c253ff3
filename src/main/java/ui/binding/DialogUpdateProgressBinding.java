/*
 * Binds the dialog_update_progress layout to a ProgressBar and its text label, so callers can
 * update both without searching the tree. inflate creates the views and delegates to bind, which
 * checks the two children in order and returns null, after logging, if either is missing. getRoot
 * returns the outer LinearLayout.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import me.brinobex.music.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import util.ErrorLogger;

public final class DialogUpdateProgressBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ProgressBar progress;

  public final TextView tvProgress;

  public DialogUpdateProgressBinding(LinearLayout rootView,
      ProgressBar progress, TextView tvProgress) {
    this.rootView = rootView;
    this.progress = progress;
    this.tvProgress = tvProgress;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static DialogUpdateProgressBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only for layout params; attachToParent true with a null
   * parent fails at addView.
   */
  public static DialogUpdateProgressBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_update_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogUpdateProgressBinding bind(View rootView) {
    // Any missing child view breaks out to the error path below.
    int id;
    // Checks progress first, then tvProgress; on a break, id names whichever lookup failed.
    missingId: {
      id = R.id.progress;
      ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      return new DialogUpdateProgressBinding((LinearLayout) rootView, progress, tvProgress);
    }
    // Error exit: logs the resource name and returns null rather than throwing.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorLogger.error("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
