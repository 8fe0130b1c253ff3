/*
 * Gives typed access to an item_discover_guess row: cover and play images plus badge, subtitle and
 * title text. inflate produces the view tree and calls bind, which fetches the five children by ID
 * in declaration order and only then builds the binding, so a non-null result has every field set.
 * getRoot returns the root LinearLayout. When any child is absent, bind logs which one and returns
 * null.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.brinobex.music.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import util.ErrorLogger;

public final class ItemDiscoverGuessBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView ivCover;

  public final ImageView ivPlay;

  public final TextView tvBadge;

  public final TextView tvSubTitle;

  public final TextView tvTitle;

  /**
   * Assigns fields directly with no null checks; bind is what guarantees each argument is present.
   */
  public ItemDiscoverGuessBinding(LinearLayout rootView, ImageView ivCover,
      ImageView ivPlay, TextView tvBadge, TextView tvSubTitle,
      TextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivPlay = ivPlay;
    this.tvBadge = tvBadge;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): no parent, and nothing is attached.
   */
  public static ItemDiscoverGuessBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemDiscoverGuessBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent, if any, gives layout params only; addView below attaches the view when asked,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_discover_guess, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemDiscoverGuessBinding bind(View rootView) {
    // Any missing child view breaks out to the error path below.
    int id;
    // Lookup order decides which ID is reported. If both tvBadge and tvTitle are absent, the break
    // at tvBadge fires first, so tvBadge is logged.
    missingId: {
      id = R.id.ivCover;
      ImageView ivCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.tvBadge;
      TextView tvBadge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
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

      return new ItemDiscoverGuessBinding((LinearLayout) rootView, ivCover, ivPlay, tvBadge,
          tvSubTitle, tvTitle);
    }
    // Runs only after a break, when id is still set to the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorLogger.error("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
