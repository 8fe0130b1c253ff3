/*
 * Binds the item_lyric_adjust_slider layout, exposing its SeekBar and two TextViews alongside the
 * LinearLayout root. Either inflate overload builds the hierarchy and calls bind. bind looks up
 * sbValue, tvLabel and tvValue in that order and constructs the binding only when all three are
 * found. A missing view is logged by its resource name, and bind then returns null.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import me.brinobex.music.R;
import util.ErrorLogger;
import androidx.viewbinding.ViewBindings;

public final class LyricAdjustSliderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SeekBar sbValue;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvValue;

  public LyricAdjustSliderBinding(@NonNull LinearLayout rootView, @NonNull SeekBar sbValue,
      @NonNull TextView tvLabel, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.sbValue = sbValue;
    this.tvLabel = tvLabel;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LyricAdjustSliderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the item's root stays detached and the layout params on its XML root
    // are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LyricAdjustSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the inflater returns the item's root; addView below attaches it when
    // requested.
    View root = inflater.inflate(R.layout.item_lyric_adjust_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LyricAdjustSliderBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error report below.
    int id;
    missingId: {
      id = R.id.sbValue;
      // A view of another type under this id raises ClassCastException here instead of taking the
      // null branch.
      SeekBar sbValue = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (sbValue == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the root itself is cast, so the layout's top
      // element must be a LinearLayout.
      return new LyricAdjustSliderBinding((LinearLayout) rootView, sbValue, tvLabel, tvValue);
    }
    // id still holds the failed lookup, for example R.id.tvValue when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorLogger.error("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
