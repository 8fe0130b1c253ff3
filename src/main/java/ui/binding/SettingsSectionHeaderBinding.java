/*
 * Binds the settings_section_header layout, whose only view is its root. inflate inflates the
 * layout, adds it to the parent when asked, and hands the root to bind, which casts it to TextView
 * and stores it as both rootView and title.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.brinobex.music.R;
import androidx.viewbinding.ViewBinding;
import util.ErrorLogger;

/**
 * For settings_section_header, a section title on the sound-effect page; the root is itself the
 * title, so rootView and title are the same TextView.
 */
public final class SettingsSectionHeaderBinding implements ViewBinding {
  public final TextView rootView;

  public final TextView title;

  public SettingsSectionHeaderBinding(TextView rootView, TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static SettingsSectionHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SettingsSectionHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so the root is never attached here; when attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.settings_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SettingsSectionHeaderBinding bind(View rootView) {
    // A null root goes to ErrorLogger.error, which throws NullPointerException with the message
    // "rootView".
    if (rootView == null) {
      ErrorLogger.error("rootView");
      return null;
    }

    // A root that is not a TextView fails here with ClassCastException.
    TextView title = (TextView) rootView;

    return new SettingsSectionHeaderBinding((TextView) rootView, title);
  }
}
