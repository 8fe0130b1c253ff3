/*
 * Wraps the item_settings_section layout, whose root is itself a single TextView. bind exposes
 * that view twice, as rootView and as titleView, so both fields point to the same object. inflate
 * builds the view and delegates to bind.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.brinobex.music.R;
import androidx.viewbinding.ViewBinding;
import util.ErrorLogger;

public final class ItemSettingsSectionBinding implements ViewBinding {
  public final TextView rootView;

  public final TextView titleView;

  public ItemSettingsSectionBinding(TextView rootView, TextView titleView) {
    this.rootView = rootView;
    this.titleView = titleView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ItemSettingsSectionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSettingsSectionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_settings_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Guards only against a null root; a root that is not a TextView throws ClassCastException at
   * the casts below.
   */
  public static ItemSettingsSectionBinding bind(View rootView) {
    if (rootView == null) {
      ErrorLogger.error("rootView");
      return null;
    }

    // No child lookup: the root view is the title.
    TextView titleView = (TextView) rootView;

    return new ItemSettingsSectionBinding((TextView) rootView, titleView);
  }
}
