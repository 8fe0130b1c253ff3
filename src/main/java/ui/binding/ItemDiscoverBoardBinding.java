/*
 * Exposes typed views of one item_discover_board row: the cover image plus source, title and
 * update-time text. inflate creates the tree and hands it to bind. bind requires five children by
 * ID, including a cover frame it verifies but does not keep, and builds the binding from the other
 * four. getRoot returns the LinearLayout root. A missing child makes bind log its resource name
 * and return null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import util.ErrorLogger;

public final class ItemDiscoverBoardBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView ivCover;

  public final TextView tvSource;

  public final TextView tvTitle;

  public final TextView tvUpdateTime;

  public ItemDiscoverBoardBinding(LinearLayout rootView, ImageView ivCover,
      TextView tvSource, TextView tvTitle, TextView tvUpdateTime) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvSource = tvSource;
    this.tvTitle = tvTitle;
    this.tvUpdateTime = tvUpdateTime;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates detached; the returned root has no parent and no layout params from a container.
   */
  public static ItemDiscoverBoardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemDiscoverBoardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps attaching under this method's control; with attachToParent true,
    // the parent must not be null.
    View root = inflater.inflate(R.layout.item_discover_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemDiscoverBoardBinding bind(View rootView) {
    // Any missing child view breaks out to the error path below.
    int id;
    missingId: {
      // flCover must exist for binding to succeed, yet it is not passed to the constructor, so a
      // layout without it yields null even though no field holds it.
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

      id = R.id.tvSource;
      TextView tvSource = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUpdateTime;
      TextView tvUpdateTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTime == null) {
        break missingId;
      }

      // The rootView cast requires the layout root to be a LinearLayout.
      return new ItemDiscoverBoardBinding((LinearLayout) rootView, ivCover, tvSource, tvTitle,
          tvUpdateTime);
    }
    // Only the first missing ID is reported, since the block exits at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorLogger.error("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
