/*
 * Binds one item_discover_song row. inflate creates it, optionally adds it to a parent and hands
 * it to bind. bind checks the required child ids in a fixed order and either builds the binding
 * around the root or logs the first missing id through ErrorLogger and returns null.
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

public final class DiscoverSongItemBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * coverFrame is the FrameLayout found under flCover and cover is the ImageView under ivCover;
   * the frame lookup runs first, so a layout missing both is logged as missing flCover.
   */
  public final FrameLayout coverFrame;

  public final ImageView cover;

  public final TextView source;

  public final TextView subtitle;

  public final TextView title;

  public DiscoverSongItemBinding(@NonNull final LinearLayout rootView,
      @NonNull final FrameLayout coverFrame, @NonNull final ImageView cover,
      @NonNull final TextView source, @NonNull final TextView subtitle,
      @NonNull final TextView title) {
    this.rootView = rootView;
    this.coverFrame = coverFrame;
    this.cover = cover;
    this.source = source;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  public static DiscoverSongItemBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DiscoverSongItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflates without attaching so that bind always receives the item's own root. When
    // attachToParent is true the root is added by hand before binding and stays in the parent even
    // if bind returns null.
    final View root = inflater.inflate(R.layout.item_discover_song, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each failed check breaks out of the block, so only the first missing id is logged. For
   * example, a row that lacks both tvSource and tvTitle is reported as missing tvSource, because
   * that lookup comes earlier.
   */
  public static DiscoverSongItemBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      id = R.id.flCover;
      final FrameLayout coverFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (coverFrame == null) {
        break missingId;
      }

      id = R.id.ivCover;
      final ImageView cover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      final ImageView play = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.tvSource;
      final TextView source = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (source == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      final TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      final TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout or this cast throws, even when every child
      // id was present.
      return new DiscoverSongItemBinding((LinearLayout) rootView, coverFrame, cover, source, subtitle, title);
    }
    ErrorLogger.logError("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
