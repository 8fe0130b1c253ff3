/*
 * Gives callers typed references to the root FrameLayout and the named child views of one inflated
 * layout. inflate creates the view tree, optionally attaches it, and hands it to bind. bind looks
 * up each child by id in a fixed order and casts it to its declared type. Every lookup is
 * required: the first id not found stops the search and is logged by its resource name, and bind
 * returns null instead of a binding. The constructor only stores what bind found, so a binding
 * built through bind never holds a null field.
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

import me.brinobex.music.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import util.ErrorLogger;

/** View binding for res/layout/fragment_lyric_adjust_sheet.xml */
public final class LyricAdjustSheetBinding implements ViewBinding {
  /**
   * Outermost view of the layout and the value getRoot returns; bind gets it by casting the passed
   * view, not by an id lookup.
   */
  public final FrameLayout root;

  public final FrameLayout flTabLrc;

  public final FrameLayout flTabMore;

  public final FrameLayout flTabOption;

  public final FrameLayout flTabStyle;

  public final FrameLayout flTabTune;

  public final ImageView ivClose;

  public final ImageView ivReset;

  public final LinearLayout llAlignCenter;

  public final LinearLayout llAlignLeft;

  public final LinearLayout llBgHeader;

  public final LinearLayout llMoreSwitches;

  public final LinearLayout llOptionChips;

  public final LinearLayout llOptionSliders;

  public final LinearLayout llOptionSwitches;

  public final LinearLayout llPageLrc;

  public final LinearLayout llPageMore;

  public final LinearLayout llPageOption;

  public final LinearLayout llPageStyle;

  public final LinearLayout llPageTune;

  public final LinearLayout llRowDownload;

  public final LinearLayout llRowEffect;

  public final LinearLayout llRowQuality;

  public final LinearLayout llSliders;

  public final LinearLayout llStyleChips;

  public final LinearLayout llStyleHeader;

  public final LinearLayout llSwitches;

  public final SeekBar sbVolume;

  public final TextView tvBgValue;

  public final TextView tvQualityValue;

  public final TextView tvStyleValue;

  /**
   * Kept as a plain View, so bind accepts a view of any class under this id without a cast.
   */
  public final View vTabDot;

  /**
   * Stores the views as given without checking them; bind is the path that makes sure each
   * argument is present, and the parameter order must match the call at the end of bind.
   */
  public LyricAdjustSheetBinding(FrameLayout root, FrameLayout flTabLrc,
      FrameLayout flTabMore, FrameLayout flTabOption,
      FrameLayout flTabStyle, FrameLayout flTabTune, ImageView ivClose,
      ImageView ivReset, LinearLayout llAlignCenter,
      LinearLayout llAlignLeft, LinearLayout llBgHeader,
      LinearLayout llMoreSwitches, LinearLayout llOptionChips,
      LinearLayout llOptionSliders, LinearLayout llOptionSwitches,
      LinearLayout llPageLrc, LinearLayout llPageMore,
      LinearLayout llPageOption, LinearLayout llPageStyle,
      LinearLayout llPageTune, LinearLayout llRowDownload,
      LinearLayout llRowEffect, LinearLayout llRowQuality,
      LinearLayout llSliders, LinearLayout llStyleChips,
      LinearLayout llStyleHeader, LinearLayout llSwitches,
      SeekBar sbVolume, TextView tvBgValue, TextView tvQualityValue,
      TextView tvStyleValue, View vTabDot) {
    this.root = root;
    this.flTabLrc = flTabLrc;
    this.flTabMore = flTabMore;
    this.flTabOption = flTabOption;
    this.flTabStyle = flTabStyle;
    this.flTabTune = flTabTune;
    this.ivClose = ivClose;
    this.ivReset = ivReset;
    this.llAlignCenter = llAlignCenter;
    this.llAlignLeft = llAlignLeft;
    this.llBgHeader = llBgHeader;
    this.llMoreSwitches = llMoreSwitches;
    this.llOptionChips = llOptionChips;
    this.llOptionSliders = llOptionSliders;
    this.llOptionSwitches = llOptionSwitches;
    this.llPageLrc = llPageLrc;
    this.llPageMore = llPageMore;
    this.llPageOption = llPageOption;
    this.llPageStyle = llPageStyle;
    this.llPageTune = llPageTune;
    this.llRowDownload = llRowDownload;
    this.llRowEffect = llRowEffect;
    this.llRowQuality = llRowQuality;
    this.llSliders = llSliders;
    this.llStyleChips = llStyleChips;
    this.llStyleHeader = llStyleHeader;
    this.llSwitches = llSwitches;
    this.sbVolume = sbVolume;
    this.tvBgValue = tvBgValue;
    this.tvQualityValue = tvQualityValue;
    this.tvStyleValue = tvStyleValue;
    this.vTabDot = vTabDot;
  }

  @Override
  public final View getRoot() {
    // Returns the same FrameLayout that bind received, typed as View for the ViewBinding
    // interface.
    return root;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  public static LyricAdjustSheetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LyricAdjustSheetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root instead of parent, while parent is
    // still passed so the root's layout params are generated for that container.
    View root = inflater.inflate(R.layout.fragment_lyric_adjust_sheet, parent, false);
    // Attaching is done here by hand; a true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a rootView that is a FrameLayout containing every id below; each lookup goes through
   * ViewBindings.findChildViewById, and a view of the wrong class under a matching id throws
   * ClassCastException at its cast rather than leading to null.
   */
  public static LyricAdjustSheetBinding bind(View rootView) {
    // Holds the id of the most recent lookup, so after a break it names exactly the view that was
    // not found.
    int id;
    // Labelled block used as a forward jump: each break skips the constructor call and lands on
    // the error report after the block.
    missingId: {
      // Lookups run in alphabetical order of the field names. For example, if flTabMore were
      // absent, the search would stop right after flTabLrc succeeded, id would still be
      // R.id.flTabMore, and the log would carry that id's resource name; later ids are never
      // looked up.
      id = R.id.flTabLrc;
      FrameLayout flTabLrc = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flTabLrc == null) {
        break missingId;
      }

      id = R.id.flTabMore;
      FrameLayout flTabMore = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flTabMore == null) {
        break missingId;
      }

      id = R.id.flTabOption;
      FrameLayout flTabOption = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flTabOption == null) {
        break missingId;
      }

      id = R.id.flTabStyle;
      FrameLayout flTabStyle = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flTabStyle == null) {
        break missingId;
      }

      id = R.id.flTabTune;
      FrameLayout flTabTune = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flTabTune == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Only the first missing id is reported per call: a layout missing both ivClose and ivReset
      // logs ivClose alone.
      id = R.id.ivReset;
      ImageView ivReset = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivReset == null) {
        break missingId;
      }

      id = R.id.llAlignCenter;
      LinearLayout llAlignCenter = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAlignCenter == null) {
        break missingId;
      }

      id = R.id.llAlignLeft;
      LinearLayout llAlignLeft = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAlignLeft == null) {
        break missingId;
      }

      id = R.id.llBgHeader;
      LinearLayout llBgHeader = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBgHeader == null) {
        break missingId;
      }

      id = R.id.llMoreSwitches;
      LinearLayout llMoreSwitches = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llMoreSwitches == null) {
        break missingId;
      }

      id = R.id.llOptionChips;
      LinearLayout llOptionChips = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llOptionChips == null) {
        break missingId;
      }

      id = R.id.llOptionSliders;
      LinearLayout llOptionSliders = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llOptionSliders == null) {
        break missingId;
      }

      id = R.id.llOptionSwitches;
      LinearLayout llOptionSwitches = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llOptionSwitches == null) {
        break missingId;
      }

      id = R.id.llPageLrc;
      LinearLayout llPageLrc = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPageLrc == null) {
        break missingId;
      }

      id = R.id.llPageMore;
      LinearLayout llPageMore = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPageMore == null) {
        break missingId;
      }

      id = R.id.llPageOption;
      LinearLayout llPageOption = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPageOption == null) {
        break missingId;
      }

      id = R.id.llPageStyle;
      LinearLayout llPageStyle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPageStyle == null) {
        break missingId;
      }

      id = R.id.llPageTune;
      LinearLayout llPageTune = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPageTune == null) {
        break missingId;
      }

      id = R.id.llRowDownload;
      LinearLayout llRowDownload = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRowDownload == null) {
        break missingId;
      }

      id = R.id.llRowEffect;
      LinearLayout llRowEffect = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRowEffect == null) {
        break missingId;
      }

      id = R.id.llRowQuality;
      LinearLayout llRowQuality = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRowQuality == null) {
        break missingId;
      }

      id = R.id.llSliders;
      LinearLayout llSliders = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSliders == null) {
        break missingId;
      }

      id = R.id.llStyleChips;
      LinearLayout llStyleChips = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llStyleChips == null) {
        break missingId;
      }

      id = R.id.llStyleHeader;
      LinearLayout llStyleHeader = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llStyleHeader == null) {
        break missingId;
      }

      id = R.id.llSwitches;
      LinearLayout llSwitches = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSwitches == null) {
        break missingId;
      }

      // An absent sbVolume after all the containers were found still makes the whole call return
      // null; no partial binding is ever returned.
      id = R.id.sbVolume;
      SeekBar sbVolume = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (sbVolume == null) {
        break missingId;
      }

      id = R.id.tvBgValue;
      TextView tvBgValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBgValue == null) {
        break missingId;
      }

      id = R.id.tvQualityValue;
      TextView tvQualityValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvQualityValue == null) {
        break missingId;
      }

      id = R.id.tvStyleValue;
      TextView tvStyleValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStyleValue == null) {
        break missingId;
      }

      // The lookup result is used with no cast, so this is the one lookup here that cannot throw
      // ClassCastException.
      id = R.id.vTabDot;
      View vTabDot = ViewBindings.findChildViewById(rootView, id);
      if (vTabDot == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView is cast to FrameLayout only now, so a
      // wrong root class throws here after all child lookups have run.
      return new LyricAdjustSheetBinding((FrameLayout) rootView, flTabLrc, flTabMore, flTabOption,
          flTabStyle, flTabTune, ivClose, ivReset, llAlignCenter, llAlignLeft, llBgHeader,
          llMoreSwitches, llOptionChips, llOptionSliders, llOptionSwitches, llPageLrc, llPageMore,
          llPageOption, llPageStyle, llPageTune, llRowDownload, llRowEffect, llRowQuality, llSliders,
          llStyleChips, llStyleHeader, llSwitches, sbVolume, tvBgValue, tvQualityValue, tvStyleValue,
          vTabDot);
    }
    // Reports the first missing view and yields no binding
    String missingId = rootView.getResources().getResourceName(id);
    // The local missingId shares its name with the block label, which Java allows because labels
    // and variables live in separate namespaces.
    ErrorLogger.log("Missing required view with ID: ".concat(missingId));
    // Callers get null, not an exception, for a missing view, so they must check before using the
    // binding.
    return null;
  }
}
