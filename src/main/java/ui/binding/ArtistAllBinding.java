/*
 * Binds the fragment_artist_all layout. inflate creates the view tree, optionally adds it to a
 * parent and calls bind. bind looks up a search field, a container and a RecyclerView by id and
 * either wraps them together with the root or logs the first missing id and returns null.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import me.brinobex.music.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import util.ErrorLogger;

public final class ArtistAllBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * The field names differ from the layout ids, so searching the layout for searchInput,
   * platformContainer or list finds nothing; their ids are etSearch, llPlatform and recyclerView.
   */
  public final EditText searchInput;

  public final LinearLayout platformContainer;

  public final RecyclerView list;

  public ArtistAllBinding(@NonNull final LinearLayout rootView,
      @NonNull final EditText searchInput, @NonNull final LinearLayout platformContainer,
      @NonNull final RecyclerView list) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.platformContainer = platformContainer;
    this.list = list;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  public static ArtistAllBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ArtistAllBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflates without attaching so that bind receives the layout root and not the parent. The
    // parent, if any, only supplies layout parameters, and it gets the view below even if bind
    // then returns null.
    final View root = inflater.inflate(R.layout.fragment_artist_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ArtistAllBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      id = R.id.etSearch;
      final EditText searchInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.llPlatform;
      final LinearLayout platformContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (platformContainer == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      final RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws, even when all three children were
      // found.
      return new ArtistAllBinding((LinearLayout) rootView, searchInput, platformContainer, list);
    }
    ErrorLogger.logError("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
