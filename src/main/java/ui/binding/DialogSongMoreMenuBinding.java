/*
 * Wraps the inflated dialog_song_more_menu layout. inflate creates the view tree, and bind looks
 * up the cover image, menu container, artist and title views and stores them in final fields, so
 * callers reach each child without repeated lookups. getRoot returns the outer LinearLayout. When
 * any required child is absent, bind logs the missing ID and returns null, so both factory methods
 * can yield null.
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

public final class DialogSongMoreMenuBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the inflated root to LinearLayout, so a root of another type
   * throws ClassCastException.
   */
  public final LinearLayout rootView;

  public final ImageView ivCover;

  public final LinearLayout menuContainer;

  public final TextView tvArtist;

  public final TextView tvTitle;

  public DialogSongMoreMenuBinding(LinearLayout rootView, ImageView ivCover,
      LinearLayout menuContainer, TextView tvArtist,
      TextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.menuContainer = menuContainer;
    this.tvArtist = tvArtist;
    this.tvTitle = tvTitle;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached.
   */
  public static DialogSongMoreMenuBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogSongMoreMenuBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params. Attaching
    // happens in the explicit addView below, which needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.dialog_song_more_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogSongMoreMenuBinding bind(View rootView) {
    // Any missing child view breaks out to the error path below.
    int id;
    // id always holds the last ID tried, so after a break it names the first missing view in
    // lookup order.
    missingId: {
      id = R.id.ivCover;
      ImageView ivCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.menuContainer;
      LinearLayout menuContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (menuContainer == null) {
        break missingId;
      }

      id = R.id.tvArtist;
      TextView tvArtist = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvArtist == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogSongMoreMenuBinding((LinearLayout) rootView, ivCover, menuContainer,
          tvArtist, tvTitle);
    }
    // Reached only through a break; logs the full resource name of the missing ID and returns
    // null, so callers must check the result.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorLogger.error("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
