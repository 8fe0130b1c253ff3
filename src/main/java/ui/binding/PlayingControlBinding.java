/*
 * Wraps the activity_playing_control layout: a LinearLayout root holding a frame, nine image
 * views, a nested LinearLayout, a circular progress indicator, two seek bars and three text views.
 * inflate builds the tree detached, adds it to the parent when asked, and hands it to bind, which
 * looks up all seventeen children in a fixed order before constructing the binding. Fields are
 * final and set once in the constructor; the binding holds references only and sets no listeners
 * or values. A missing child makes bind return null after logging, so every caller must handle
 * null.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import me.brinobex.music.R;
import util.ErrorLogger;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PlayingControlBinding implements ViewBinding {
  /**
   * Root view returned by getRoot. bind casts the view it is given to LinearLayout, so the
   * layout's root must be one.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout flPlay;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivEqualizer;

  @NonNull
  public final ImageView ivMode;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivPlaylist;

  @NonNull
  public final ImageView ivPrev;

  @NonNull
  public final ImageView ivTune;

  @NonNull
  public final LinearLayout llActions;

  /**
   * Typed as the Material CircularProgressIndicator, so the layout element must be that class or a
   * subclass, or the cast in bind throws.
   */
  @NonNull
  public final CircularProgressIndicator loadingProgress;

  /**
   * The two seek bars share the SeekBar type and only their ids, sbProgress and sbVolume, tell
   * them apart, so the constructor's argument order must be kept.
   */
  @NonNull
  public final SeekBar sbProgress;

  @NonNull
  public final SeekBar sbVolume;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final TextView tvQuality;

  @NonNull
  public final TextView tvTotalTime;

  /**
   * Eighteen arguments, in the same order as the fields. Many share the ImageView or TextView
   * type, so reordering them compiles but silently swaps views.
   */
  public PlayingControlBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flPlay,
      @NonNull ImageView ivComment, @NonNull ImageView ivDownload, @NonNull ImageView ivEqualizer,
      @NonNull ImageView ivMode, @NonNull ImageView ivNext, @NonNull ImageView ivPlay,
      @NonNull ImageView ivPlaylist, @NonNull ImageView ivPrev, @NonNull ImageView ivTune,
      @NonNull LinearLayout llActions, @NonNull CircularProgressIndicator loadingProgress,
      @NonNull SeekBar sbProgress, @NonNull SeekBar sbVolume, @NonNull TextView tvCurrentTime,
      @NonNull TextView tvQuality, @NonNull TextView tvTotalTime) {
    this.rootView = rootView;
    this.flPlay = flPlay;
    this.ivComment = ivComment;
    this.ivDownload = ivDownload;
    this.ivEqualizer = ivEqualizer;
    this.ivMode = ivMode;
    this.ivNext = ivNext;
    this.ivPlay = ivPlay;
    this.ivPlaylist = ivPlaylist;
    this.ivPrev = ivPrev;
    this.ivTune = ivTune;
    this.llActions = llActions;
    this.loadingProgress = loadingProgress;
    this.sbProgress = sbProgress;
    this.sbVolume = sbVolume;
    this.tvCurrentTime = tvCurrentTime;
    this.tvQuality = tvQuality;
    this.tvTotalTime = tvTotalTime;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  public static PlayingControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the parent must be non-null, because addView is called on it. With
   * false, a non-null parent only supplies layout params to the inflated root.
   */
  public static PlayingControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_playing_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PlayingControlBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.flPlay;
      FrameLayout flPlay = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flPlay == null) {
        break missingId;
      }

      id = R.id.ivComment;
      ImageView ivComment = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.ivDownload;
      ImageView ivDownload = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.ivEqualizer;
      ImageView ivEqualizer = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEqualizer == null) {
        break missingId;
      }

      id = R.id.ivMode;
      ImageView ivMode = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMode == null) {
        break missingId;
      }

      id = R.id.ivNext;
      ImageView ivNext = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivPlaylist;
      ImageView ivPlaylist = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlaylist == null) {
        break missingId;
      }

      id = R.id.ivPrev;
      ImageView ivPrev = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPrev == null) {
        break missingId;
      }

      id = R.id.ivTune;
      ImageView ivTune = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTune == null) {
        break missingId;
      }

      id = R.id.llActions;
      LinearLayout llActions = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llActions == null) {
        break missingId;
      }

      id = R.id.loadingProgress;
      // Lookups run in field order, so when several children are missing only the first, counting
      // from flPlay onward, is named in the log. For example, if both loadingProgress and sbVolume
      // are absent, only loadingProgress is reported.
      CircularProgressIndicator loadingProgress = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.sbProgress;
      SeekBar sbProgress = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (sbProgress == null) {
        break missingId;
      }

      id = R.id.sbVolume;
      SeekBar sbVolume = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (sbVolume == null) {
        break missingId;
      }

      id = R.id.tvCurrentTime;
      TextView tvCurrentTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTime == null) {
        break missingId;
      }

      id = R.id.tvQuality;
      TextView tvQuality = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvQuality == null) {
        break missingId;
      }

      id = R.id.tvTotalTime;
      TextView tvTotalTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTime == null) {
        break missingId;
      }

      return new PlayingControlBinding((LinearLayout) rootView, flPlay, ivComment, ivDownload,
          ivEqualizer, ivMode, ivNext, ivPlay, ivPlaylist, ivPrev, ivTune, llActions,
          loadingProgress, sbProgress, sbVolume, tvCurrentTime, tvQuality, tvTotalTime);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the log
    // message. The null return then reaches the inflate caller unchanged.
    String missingId = rootView.getResources().getResourceName(id);
    // ErrorLogger.error receives only the message and no exception is thrown, so callers see the
    // failure only as a null binding.
    ErrorLogger.error("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
