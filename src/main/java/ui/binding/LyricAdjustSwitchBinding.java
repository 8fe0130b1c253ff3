/*
 * Wraps the item_lyric_adjust_switch layout. inflate builds the view tree and passes it to bind,
 * which finds the switch and label children by id and stores them with the root in final fields.
 * If any child is missing, bind logs its resource name and returns null, so callers of either
 * inflate overload must check for null.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import me.brinobex.music.R;
import util.ErrorLogger;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LyricAdjustSwitchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SwitchCompat swValue;

  @NonNull
  public final TextView tvLabel;

  /**
   * bind calls this only after every child lookup has succeeded, so the fields are non-null when
   * the binding is built that way.
   */
  public LyricAdjustSwitchBinding(@NonNull LinearLayout rootView, @NonNull SwitchCompat swValue,
      @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.swValue = swValue;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  public static LyricAdjustSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LyricAdjustSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root can take layout params from it, and attaching happens
    // on the next line. Calling with attachToParent true and a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_lyric_adjust_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LyricAdjustSwitchBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.swValue;
      SwitchCompat swValue = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (swValue == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      return new LyricAdjustSwitchBinding((LinearLayout) rootView, swValue, tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ErrorLogger.error("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
