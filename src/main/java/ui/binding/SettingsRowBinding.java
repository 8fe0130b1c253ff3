/*
 * Binds one item_settings_row layout: chevron and icon images, a switch, and subtitle, title and
 * value text. inflate builds the tree from that layout and calls bind. bind looks up six children
 * by ID and stores them under field names without the ID's type prefix, such as R.id.tvRowTitle
 * into rowTitle. getRoot returns the LinearLayoutCompat root. On the first missing child, bind
 * logs its resource name and returns null, so both factories can return null.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;

import me.brinobex.music.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import util.ErrorLogger;

public final class SettingsRowBinding implements ViewBinding {
  /**
   * Typed as LinearLayoutCompat; bind casts the inflated root to it, so a root of another type
   * throws ClassCastException.
   */
  public final LinearLayoutCompat rootView;

  public final ImageView rowChevron;

  public final ImageView rowIcon;

  public final SwitchCompat rowSwitch;

  public final TextView rowSubtitle;

  public final TextView rowTitle;

  public final TextView rowValue;

  /**
   * Arguments are the six views bind finds, passed in field order; nothing here checks them for
   * null.
   */
  public SettingsRowBinding(LinearLayoutCompat rootView, ImageView rowChevron,
      ImageView rowIcon, SwitchCompat rowSwitch,
      TextView rowSubtitle, TextView rowTitle, TextView rowValue) {
    this.rootView = rootView;
    this.rowChevron = rowChevron;
    this.rowIcon = rowIcon;
    this.rowSwitch = rowSwitch;
    this.rowSubtitle = rowSubtitle;
    this.rowTitle = rowTitle;
    this.rowValue = rowValue;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static SettingsRowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SettingsRowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout resource is item_settings_row. attachToRoot is false, so the parent only gives
    // layout params, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_settings_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SettingsRowBinding bind(View rootView) {
    // Any missing child view breaks out to the error path below.
    int id;
    // Lookups run chevron, icon, switch, subtitle, title, value; when the block is left by break,
    // id keeps the one that failed.
    missingId: {
      id = R.id.ivRowChevron;
      ImageView rowChevron = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rowChevron == null) {
        break missingId;
      }

      id = R.id.ivRowIcon;
      ImageView rowIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rowIcon == null) {
        break missingId;
      }

      // The switch comes from the swRowValue ID and is stored as rowSwitch, separate from the
      // rowValue text view.
      id = R.id.swRowValue;
      SwitchCompat rowSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (rowSwitch == null) {
        break missingId;
      }

      id = R.id.tvRowSubtitle;
      TextView rowSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rowSubtitle == null) {
        break missingId;
      }

      id = R.id.tvRowTitle;
      TextView rowTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rowTitle == null) {
        break missingId;
      }

      id = R.id.tvRowValue;
      TextView rowValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rowValue == null) {
        break missingId;
      }

      return new SettingsRowBinding((LinearLayoutCompat) rootView, rowChevron, rowIcon, rowSwitch,
          rowSubtitle, rowTitle, rowValue);
    }
    // Logs the missing ID's full resource name and returns null instead of throwing.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorLogger.error("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
