/*
 * Binds a list header layout whose root is a FrameLayout. inflate creates and optionally attaches
 * the view tree, and bind looks up btnDownloadAll, btnLocate and tvPlayAll by id in that order.
 * The first absent id is logged by its resource name and bind returns null instead of a binding.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import me.brinobex.music.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import util.ErrorLogger;

/** View binding for res/layout/view_song_list_header.xml */
public final class SongListHeaderBinding implements ViewBinding {
  public final FrameLayout root;

  public final TextView btnDownloadAll;

  public final ImageView btnLocate;

  public final TextView tvPlayAll;

  public SongListHeaderBinding(FrameLayout root, TextView btnDownloadAll,
      ImageView btnLocate, TextView tvPlayAll) {
    this.root = root;
    this.btnDownloadAll = btnDownloadAll;
    this.btnLocate = btnLocate;
    this.tvPlayAll = tvPlayAll;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  public static SongListHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SongListHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false keeps the layout root as the return value; the
    // explicit addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_song_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SongListHeaderBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btnDownloadAll;
      TextView btnDownloadAll = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadAll == null) {
        break missingId;
      }

      id = R.id.btnLocate;
      ImageView btnLocate = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnLocate == null) {
        break missingId;
      }

      // The root cast sits between lookups, so a rootView that is not a FrameLayout throws here
      // only after both earlier lookups succeeded, and tvPlayAll is never searched.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.tvPlayAll;
      TextView tvPlayAll = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlayAll == null) {
        break missingId;
      }

      // Only this path yields a binding, with every field non-null.
      return new SongListHeaderBinding(root, btnDownloadAll, btnLocate, tvPlayAll);
    }
    // Reports the first missing view and yields no binding
    String missingId = rootView.getResources().getResourceName(id);
    ErrorLogger.log("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
