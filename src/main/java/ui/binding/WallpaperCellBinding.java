/*
 * Binds one item_wallpaper_cell view. inflate creates it, optionally adds it to a parent and
 * delegates to bind. bind checks the required child ids in a fixed order, logs the resource name
 * of the first one that is missing and returns null in that case, and otherwise wraps the found
 * views with the root.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import me.brinobex.music.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import util.ErrorLogger;

public final class WallpaperCellBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView cellImage;

  public final TextView cellBadge;

  public final TextView cellTitle;

  /**
   * Kept as a plain View, so bind does no cast for it and accepts any view type under vCellRing;
   * only View methods are available through this field.
   */
  public final View cellRing;

  public WallpaperCellBinding(@NonNull final LinearLayout rootView,
      @NonNull final ImageView cellImage, @NonNull final TextView cellBadge,
      @NonNull final TextView cellTitle, @NonNull final View cellRing) {
    this.rootView = rootView;
    this.cellImage = cellImage;
    this.cellBadge = cellBadge;
    this.cellTitle = cellTitle;
    this.cellRing = cellRing;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  public static WallpaperCellBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WallpaperCellBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passes false so that the inflater returns the cell's own root for bind; attaching, when
    // requested, happens by hand before binding and is not undone if bind returns null.
    final View root = inflater.inflate(R.layout.item_wallpaper_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WallpaperCellBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      id = R.id.flCellFrame;
      final FrameLayout cellFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (cellFrame == null) {
        break missingId;
      }

      // cellImage comes from ivCell, cellBadge from tvCellBadge and cellTitle from tvCellTitle;
      // the field names do not match the ids.
      id = R.id.ivCell;
      final ImageView cellImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cellImage == null) {
        break missingId;
      }

      id = R.id.tvCellBadge;
      final TextView cellBadge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cellBadge == null) {
        break missingId;
      }

      id = R.id.tvCellTitle;
      final TextView cellTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cellTitle == null) {
        break missingId;
      }

      id = R.id.vCellRing;
      final View cellRing = ViewBindings.findChildViewById(rootView, id);
      if (cellRing == null) {
        break missingId;
      }

      // Needs every check above to have passed, and needs rootView to be a LinearLayout, or the
      // cast throws.
      return new WallpaperCellBinding((LinearLayout) rootView, cellImage, cellBadge, cellTitle, cellRing);
    }
    ErrorLogger.logError("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
