/*
 * Wraps the activity_playing_lrc_page layout: a LinearLayout root with four image views, a
 * KaraokeLrcView, a nested LinearLayout and three text views. inflate builds the tree detached,
 * attaches it when asked, and delegates to bind. bind resolves the nine children in a fixed order
 * and constructs the binding only when all are found; otherwise it logs the first missing id by
 * name and returns null.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import me.brinobex.music.R;
import me.brinobex.music.widget.KaraokeLrcView;
import util.ErrorLogger;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PlayingLrcPageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivLyricBack;

  @NonNull
  public final ImageView ivLyricCover;

  @NonNull
  public final ImageView ivLyricPlay;

  @NonNull
  public final ImageView ivLyricTune;

  /**
   * Typed as the app's KaraokeLrcView, so the element under this id must be that class or a
   * subclass; otherwise bind's cast throws.
   */
  @NonNull
  public final KaraokeLrcView klyLyrics;

  /**
   * A container found by id among the root's descendants; bind does not require it to be a direct
   * child of the root.
   */
  @NonNull
  public final LinearLayout llLyricHeader;

  @NonNull
  public final TextView tvLrcLabel;

  @NonNull
  public final TextView tvLyricArtist;

  @NonNull
  public final TextView tvLyricTitle;

  /**
   * Argument order follows the field order. The four image views and the three text views share
   * types, so a reordered call would bind the wrong views without any error.
   */
  public PlayingLrcPageBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLyricBack,
      @NonNull ImageView ivLyricCover, @NonNull ImageView ivLyricPlay,
      @NonNull ImageView ivLyricTune, @NonNull KaraokeLrcView klyLyrics,
      @NonNull LinearLayout llLyricHeader, @NonNull TextView tvLrcLabel,
      @NonNull TextView tvLyricArtist, @NonNull TextView tvLyricTitle) {
    this.rootView = rootView;
    this.ivLyricBack = ivLyricBack;
    this.ivLyricCover = ivLyricCover;
    this.ivLyricPlay = ivLyricPlay;
    this.ivLyricTune = ivLyricTune;
    this.klyLyrics = klyLyrics;
    this.llLyricHeader = llLyricHeader;
    this.tvLrcLabel = tvLrcLabel;
    this.tvLyricArtist = tvLyricArtist;
    this.tvLyricTitle = tvLyricTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  public static PlayingLrcPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since addView is called on it directly.
   * The root is inflated unattached first so that bind always receives the layout's own root
   * rather than the parent.
   */
  public static PlayingLrcPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_playing_lrc_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PlayingLrcPageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ivLyricBack;
      ImageView ivLyricBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLyricBack == null) {
        break missingId;
      }

      id = R.id.ivLyricCover;
      ImageView ivLyricCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLyricCover == null) {
        break missingId;
      }

      id = R.id.ivLyricPlay;
      ImageView ivLyricPlay = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLyricPlay == null) {
        break missingId;
      }

      id = R.id.ivLyricTune;
      ImageView ivLyricTune = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLyricTune == null) {
        break missingId;
      }

      id = R.id.klyLyrics;
      // A failed lookup here, for instance, leaves id at R.id.klyLyrics and skips the remaining
      // four lookups, so only klyLyrics appears in the log.
      KaraokeLrcView klyLyrics = (KaraokeLrcView) ViewBindings.findChildViewById(rootView, id);
      if (klyLyrics == null) {
        break missingId;
      }

      id = R.id.llLyricHeader;
      LinearLayout llLyricHeader = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llLyricHeader == null) {
        break missingId;
      }

      id = R.id.tvLrcLabel;
      TextView tvLrcLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLrcLabel == null) {
        break missingId;
      }

      id = R.id.tvLyricArtist;
      TextView tvLyricArtist = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLyricArtist == null) {
        break missingId;
      }

      id = R.id.tvLyricTitle;
      TextView tvLyricTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLyricTitle == null) {
        break missingId;
      }

      return new PlayingLrcPageBinding((LinearLayout) rootView, ivLyricBack, ivLyricCover,
          ivLyricPlay, ivLyricTune, klyLyrics, llLyricHeader, tvLrcLabel, tvLyricArtist,
          tvLyricTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ErrorLogger.error("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
