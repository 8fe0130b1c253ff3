/*
 * Wraps the item_song_more_menu layout, a single TextView with no children to look up. inflate
 * creates it and passes it to bind, which returns a binding around the root or, for a null root,
 * logs and returns null.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.brinobex.music.R;
import androidx.viewbinding.ViewBinding;
import util.ErrorLogger;

public final class ItemSongMoreMenuBinding implements ViewBinding {
  public final TextView rootView;

  public ItemSongMoreMenuBinding(TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ItemSongMoreMenuBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * As in the other bindings, attachToParent true requires a non-null parent, since addView is
   * called on it.
   */
  public static ItemSongMoreMenuBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_song_more_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSongMoreMenuBinding bind(View rootView) {
    if (rootView == null) {
      ErrorLogger.error("rootView");
      return null;
    }

    // The cast requires the layout root to be a TextView.
    return new ItemSongMoreMenuBinding((TextView) rootView);
  }
}
