/*
 * Binds an item_discover_quick entry: an icon frame, the icon image and a text label. inflate
 * creates the views and passes the root to bind. bind finds the three children by ID and returns a
 * binding holding them, or logs the missing ID and returns null. getRoot returns the LinearLayout
 * root.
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

public final class ItemDiscoverQuickBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final FrameLayout flIcon;

  public final ImageView ivIcon;

  public final TextView tvLabel;

  public ItemDiscoverQuickBinding(LinearLayout rootView, FrameLayout flIcon,
      ImageView ivIcon, TextView tvLabel) {
    this.rootView = rootView;
    this.flIcon = flIcon;
    this.ivIcon = ivIcon;
    this.tvLabel = tvLabel;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Builds a detached view with no layout params from a parent.
   */
  public static ItemDiscoverQuickBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemDiscoverQuickBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; the explicit addView attaches instead and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_discover_quick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemDiscoverQuickBinding bind(View rootView) {
    // Any missing child view breaks out to the error path below.
    int id;
    // Each null lookup breaks out of this block, leaving id at the ID that failed.
    missingId: {
      id = R.id.flIcon;
      FrameLayout flIcon = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flIcon == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // Throws ClassCastException rather than returning null if the root is not a LinearLayout.
      return new ItemDiscoverQuickBinding((LinearLayout) rootView, flIcon, ivIcon, tvLabel);
    }
    // Logs the full resource name and returns null, so callers must check for it.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorLogger.error("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
