/*
 * Binds the item_lyric_adjust_chips layout: a LinearLayout root holding a label and a chip
 * container, both required. inflate creates the hierarchy and hands it to bind. bind returns a
 * binding when both views exist; otherwise it logs the resource name of the missing id and returns
 * null.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import me.brinobex.music.R;
import util.ErrorLogger;
import androidx.viewbinding.ViewBindings;

public final class LyricAdjustChipsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llChips;

  @NonNull
  public final TextView tvLabel;

  public LyricAdjustChipsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llChips,
      @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.llChips = llChips;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LyricAdjustChipsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the item's root stays detached and its XML layout params are not
    // resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LyricAdjustChipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, so bind always receives the item's
    // root rather than parent.
    View root = inflater.inflate(R.layout.item_lyric_adjust_chips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LyricAdjustChipsBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error report below.
    int id;
    // llChips is checked before tvLabel, so if both are absent only llChips is reported.
    missingId: {
      id = R.id.llChips;
      LinearLayout llChips = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llChips == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // rootView must be a LinearLayout or this cast throws ClassCastException.
      return new LyricAdjustChipsBinding((LinearLayout) rootView, llChips, tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ErrorLogger.error("Missing required view with ID: ".concat(missingId));
    // Null is the failure result; callers need to test for it.
    return null;
  }
}
