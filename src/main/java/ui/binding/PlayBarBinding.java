/*
 * Gives typed access to the views of the play bar layout. inflate builds the tree from
 * R.layout.layout_play_bar and passes its root to bind. bind finds seven child views by id and
 * keeps them with the root in one binding whose fields are final. Two of those views are Material
 * CircularProgressIndicator widgets held in separate fields. When a child is absent, bind logs the
 * first missing id through ErrorLogger and returns null.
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
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import me.brinobex.music.R;
import util.ErrorLogger;
import androidx.viewbinding.ViewBindings;

public final class PlayBarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final FrameLayout flPlay;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final CircularProgressIndicator loadingProgress;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final TextView tvArtist;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the views as given, in parameter order. loadingProgress and progressBar share a type,
   * and so do ivCover and ivPlay and tvArtist and tvTitle, so swapping either member of a pair in
   * a call would compile but bind each field to the other view.
   */
  public PlayBarBinding(@NonNull LinearLayout root, @NonNull FrameLayout flPlay,
      @NonNull ImageView ivCover, @NonNull ImageView ivPlay,
      @NonNull CircularProgressIndicator loadingProgress,
      @NonNull CircularProgressIndicator progressBar, @NonNull TextView tvArtist,
      @NonNull TextView tvTitle) {
    this.root = root;
    this.flPlay = flPlay;
    this.ivCover = ivCover;
    this.ivPlay = ivPlay;
    this.loadingProgress = loadingProgress;
    this.progressBar = progressBar;
    this.tvArtist = tvArtist;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static PlayBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so parent only contributes layout params. When attachToParent is true,
    // parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.layout_play_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayBarBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    // id is updated before each lookup, so a break leaves it naming the absent view. Checks stop
    // at the first failure: with flPlay and ivCover found but ivPlay missing, the log names ivPlay
    // and the indicators are never searched.
    missingId: {
      id = R.id.flPlay;
      FrameLayout flPlay = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flPlay == null) {
        break missingId;
      }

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

      id = R.id.loadingProgress;
      // Found by its own id, separately from progressBar. Both indicators must be present for a
      // binding to be built.
      CircularProgressIndicator loadingProgress =
          (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.progressBar;
      CircularProgressIndicator progressBar =
          (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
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

      // The root is never looked up by id; it must be a LinearLayout, or this cast throws
      // ClassCastException.
      return new PlayBarBinding((LinearLayout) rootView, flPlay, ivCover, ivPlay, loadingProgress,
          progressBar, tvArtist, tvTitle);
    }
    // Reached only through a break. The numeric id is turned into its resource name for the
    // message, and null is returned instead of a binding.
    ErrorLogger.error(
            "Missing required view with ID: ".concat(
            rootView.getResources().getResourceName(id)));
    return null;
  }
}
