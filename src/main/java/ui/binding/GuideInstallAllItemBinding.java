/*
 * Wraps the item_guide_install_all layout, whose root is a single ShapeButton, so rootView and
 * button hold the same object. inflate builds the view, and bind wraps it with no child lookup; a
 * null view makes bind log through ErrorLogger and return null.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.view.ShapeButton;

import me.brinobex.music.R;
import util.ErrorLogger;

public final class GuideInstallAllItemBinding implements ViewBinding {
  @NonNull
  public final ShapeButton rootView;

  @NonNull
  public final ShapeButton button;

  public GuideInstallAllItemBinding(@NonNull ShapeButton rootView, @NonNull ShapeButton button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideInstallAllItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideInstallAllItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so parent only shapes the layout params. Passing attachToParent as true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_guide_install_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideInstallAllItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      ErrorLogger.error("rootView");
      return null;
    }

    // The root itself must be a ShapeButton; any other type makes this cast throw.
    ShapeButton button = (ShapeButton) rootView;
    return new GuideInstallAllItemBinding(button, button);
  }
}
