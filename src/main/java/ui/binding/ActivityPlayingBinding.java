/*
 * Inflates or wraps the now-playing layout and resolves its required child views into final
 * fields, so callers reach them without repeated lookups. Both inflate overloads pass the new root
 * to bind. bind looks up each id in a fixed order, wraps five sub-layouts in their own binding
 * types, and builds the instance only after every required lookup has succeeded. On the first
 * missing view it logs that view's resource name and returns null instead of a binding. The root
 * passed to bind must be a FrameLayout, because the constructor call casts it.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import me.brinobex.music.R;
import me.brinobex.music.widget.FlowBackgroundView;
import me.brinobex.music.widget.KaraokeLrcView;
import util.ErrorLogger;
import androidx.viewbinding.ViewBindings;

/**
 * Holds only references into one inflated hierarchy; every field is final and set once by the
 * constructor.
 */
public final class ActivityPlayingBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Holds the binding returned by PlayingControlBinding.bind for the view under
   * R.id.controlLayout, not the raw view.
   */
  @NonNull
  public final PlayingControlBinding controlLayout;

  @NonNull
  public final FrameLayout flPages;

  @NonNull
  public final FlowBackgroundView flowBg;

  @NonNull
  public final KaraokeLrcView klyLyricHint;

  @NonNull
  public final ConstraintLayout llContent;

  /**
   * The field is named coverPage, but bind finds its view under R.id.llCoverPage; lrcPage and meta
   * likewise come from R.id.llLrcPage and R.id.llMeta.
   */
  @NonNull
  public final PlayingCoverPageBinding coverPage;

  @NonNull
  public final PlayingLrcPageBinding lrcPage;

  @NonNull
  public final PlayingMetaBinding meta;

  @NonNull
  public final PlayingTitleBinding titleLayout;

  public ActivityPlayingBinding(@NonNull FrameLayout rootView,
      @NonNull PlayingControlBinding controlLayout, @NonNull FrameLayout flPages,
      @NonNull FlowBackgroundView flowBg, @NonNull KaraokeLrcView klyLyricHint,
      @NonNull ConstraintLayout llContent, @NonNull PlayingCoverPageBinding coverPage,
      @NonNull PlayingLrcPageBinding lrcPage, @NonNull PlayingMetaBinding meta,
      @NonNull PlayingTitleBinding titleLayout) {
    this.rootView = rootView;
    this.controlLayout = controlLayout;
    this.flPages = flPages;
    this.flowBg = flowBg;
    this.klyLyricHint = klyLyricHint;
    this.llContent = llContent;
    this.coverPage = coverPage;
    this.lrcPage = lrcPage;
    this.meta = meta;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the top-level FrameLayout, the view to hand to setContentView or add to a parent.
    return rootView;
  }

  @NonNull
  public static ActivityPlayingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater builds no layout params from the layout's root element, so
    // the root gets default params when it is added later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build layout params for the root, but always with attach
    // false: with true the inflater would return parent, and bind would then search and cast the
    // wrong view.
    View root = inflater.inflate(R.layout.activity_playing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayingBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error report below.
    int id;
    // id is assigned before each lookup, so when a break leaves this block it still holds the id
    // that failed; because the checks run in order, only the first missing view is reported.
    missingId: {
      id = R.id.controlLayout;
      // findChildViewById searches only rootView's descendants, so a match on rootView itself is
      // not found.
      View controlLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlLayout == null) {
        break missingId;
      }
      // Runs only after the view is found; the result of PlayingControlBinding.bind, not the raw
      // view, is passed to the constructor.
      PlayingControlBinding binding_controlLayout = PlayingControlBinding.bind(controlLayout);

      id = R.id.flBackground;
      // flBackground must be present for bind to succeed, but the constructor takes nothing for
      // it, so this lookup acts only as a presence check.
      FrameLayout flBackground = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flBackground == null) {
        break missingId;
      }

      id = R.id.flPages;
      FrameLayout flPages = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flPages == null) {
        break missingId;
      }

      id = R.id.flowBg;
      // A view of another type under this id throws ClassCastException here instead of taking the
      // null branch.
      FlowBackgroundView flowBg = (FlowBackgroundView) ViewBindings.findChildViewById(rootView, id);
      if (flowBg == null) {
        break missingId;
      }

      // Optional view: looked up but not required.
      Guideline guideMiddle = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideMiddle);

      id = R.id.klyLyricHint;
      KaraokeLrcView klyLyricHint = (KaraokeLrcView) ViewBindings.findChildViewById(rootView, id);
      if (klyLyricHint == null) {
        break missingId;
      }

      id = R.id.llContent;
      ConstraintLayout llContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llCoverPage;
      View llCoverPage = ViewBindings.findChildViewById(rootView, id);
      if (llCoverPage == null) {
        break missingId;
      }
      PlayingCoverPageBinding binding_coverPage = PlayingCoverPageBinding.bind(llCoverPage);

      id = R.id.llLrcPage;
      View llLrcPage = ViewBindings.findChildViewById(rootView, id);
      if (llLrcPage == null) {
        break missingId;
      }
      PlayingLrcPageBinding binding_lrcPage = PlayingLrcPageBinding.bind(llLrcPage);

      id = R.id.llMeta;
      View llMeta = ViewBindings.findChildViewById(rootView, id);
      if (llMeta == null) {
        break missingId;
      }
      PlayingMetaBinding binding_meta = PlayingMetaBinding.bind(llMeta);

      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      PlayingTitleBinding binding_titleLayout = PlayingTitleBinding.bind(titleLayout);

      // Reached only when every required lookup has succeeded; the cast requires the layout's root
      // to be a FrameLayout.
      return new ActivityPlayingBinding((FrameLayout) rootView, binding_controlLayout, flPages,
          flowBg, klyLyricHint, llContent, binding_coverPage, binding_lrcPage, binding_meta,
          binding_titleLayout);
    }
    // Example: if llMeta is absent, id still equals R.id.llMeta, getResourceName yields a name of
    // the form package:id/llMeta, and the logged message ends with it.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorLogger.error("Missing required view with ID: ".concat(missingId));
    // Callers get null here rather than a binding and must check for it before reading any field.
    return null;
  }
}
