/*
 * Wraps the item_discover_tag layout, whose root is a single TextView, so the rootView and text
 * fields refer to the same view. inflate creates the view, and bind wraps it without any child
 * lookup; a null view makes bind log and return null.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import me.brinobex.music.R;
import util.ErrorLogger;

public final class DiscoverTagBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView text;

  public DiscoverTagBinding(@NonNull TextView rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoverTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so the parent only supplies layout params. Attaching then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_discover_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverTagBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      ErrorLogger.error("rootView");
      return null;
    }

    // The root must itself be a TextView; any other view type makes this cast throw.
    TextView text = (TextView) rootView;
    return new DiscoverTagBinding(text, text);
  }
}
