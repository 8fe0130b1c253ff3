/*
 * Wraps a layout whose root is a single TextView. inflate builds the view, optionally attaches it,
 * and passes it to bind, which casts the root and does no child lookups.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.brinobex.music.R;
import androidx.viewbinding.ViewBinding;
import util.ErrorLogger;

/** View binding for res/layout/item_lyric_adjust_chip.xml */
public final class LyricAdjustChipBinding implements ViewBinding {
  public final TextView root;

  public LyricAdjustChipBinding(TextView root) {
    this.root = root;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  public static LyricAdjustChipBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LyricAdjustChipBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_lyric_adjust_chip, parent, false);
    // With attachToParent true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LyricAdjustChipBinding bind(View rootView) {
    if (rootView == null) {
      ErrorLogger.log("rootView");
      return null;
    }

    // A root that is not a TextView throws ClassCastException here rather than returning null.
    return new LyricAdjustChipBinding((TextView) rootView);
  }
}
