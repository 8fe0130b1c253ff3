/*
 * Provides typed references into an item_user_playlist row: cover and more images plus count and
 * name text. inflate creates the view tree and hands it to bind, which checks the four children by
 * ID in a fixed order and returns the binding only when all are found. getRoot returns the
 * LinearLayout root. A missing child makes bind log its ID and return null.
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

public final class ItemUserPlaylistBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView ivCover;

  public final ImageView ivMore;

  public final TextView tvCount;

  public final TextView tvName;

  public ItemUserPlaylistBinding(LinearLayout rootView, ImageView ivCover,
      ImageView ivMore, TextView tvCount, TextView tvName) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivMore = ivMore;
    this.tvCount = tvCount;
    this.tvName = tvName;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Detached inflate: with a null parent, the root gets no layout params from a container.
   */
  public static ItemUserPlaylistBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemUserPlaylistBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; addView below attaches the view, which needs
    // the parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_user_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemUserPlaylistBinding bind(View rootView) {
    // Any missing child view breaks out to the error path below.
    int id;
    // id tracks the current lookup so the error path below can name it. For example, if only
    // tvCount is missing, ivCover and ivMore succeed and id ends as R.id.tvCount.
    missingId: {
      id = R.id.ivCover;
      ImageView ivCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemUserPlaylistBinding((LinearLayout) rootView, ivCover, ivMore, tvCount, tvName);
    }
    // Returns null after logging, so inflate can also return null.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorLogger.error("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
