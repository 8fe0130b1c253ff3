/*
 * Binds one item_wallpaper_slider row made of a SeekBar and two text views. inflate creates the
 * row, optionally adds it to a parent and calls bind. bind looks up the three ids in order and
 * either wraps them with the root or logs the first missing id and returns null.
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

import me.brinobex.music.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import util.ErrorLogger;

public final class WallpaperSliderBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * slider is found under sbSlider and cast to SeekBar; label and value come from tvSliderLabel
   * and tvSliderValue.
   */
  public final SeekBar slider;

  public final TextView label;

  public final TextView value;

  public WallpaperSliderBinding(@NonNull final LinearLayout rootView,
      @NonNull final SeekBar slider, @NonNull final TextView label, @NonNull final TextView value) {
    this.rootView = rootView;
    this.slider = slider;
    this.label = label;
    this.value = value;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  public static WallpaperSliderBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WallpaperSliderBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflates without attaching so that bind receives the row's own root; the parent only
    // supplies layout parameters until the manual add below.
    final View root = inflater.inflate(R.layout.item_wallpaper_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WallpaperSliderBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      id = R.id.sbSlider;
      final SeekBar slider = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.tvSliderLabel;
      final TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.tvSliderValue;
      final TextView value = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws, even when all three children were
      // found.
      return new WallpaperSliderBinding((LinearLayout) rootView, slider, label, value);
    }
    ErrorLogger.logError("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
