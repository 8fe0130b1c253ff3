/*
 * Wraps the tab_item layout, a FrameLayout root holding one ImageView. inflate builds the view,
 * and bind finds the image and stores it in the icon field, although its layout id is ivIcon. If
 * the image is absent, bind logs that id and returns null.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import me.brinobex.music.R;
import util.ErrorLogger;
import androidx.viewbinding.ViewBindings;

public final class TabItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ImageView icon;

  public TabItemBinding(@NonNull FrameLayout root, @NonNull ImageView icon) {
    this.root = root;
    this.icon = icon;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static TabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached, so parent only gives layout params. Passing attachToParent as true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabItemBinding bind(@NonNull View rootView) {
    // On a missing icon, break out and report it.
    missingId: {
      // The id constant is used directly with no id variable, because this is the only lookup and
      // the log below reuses the same constant.
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivIcon);
      if (icon == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new TabItemBinding((FrameLayout) rootView, icon);
    }
    ErrorLogger.error(
            "Missing required view with ID: ".concat(
            rootView.getResources().getResourceName(R.id.ivIcon)));
    return null;
  }
}
