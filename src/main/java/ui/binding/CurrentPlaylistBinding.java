/*
 * Gives typed access to the views of the current-playlist layout. inflate builds the view tree
 * from R.layout.fragment_current_playlist and passes its root to bind. bind looks up six child
 * views by id and keeps them, together with the root, in one binding whose fields are final.
 * Callers can also call bind directly on a tree inflated elsewhere. If a child is absent, bind
 * logs the first missing id through ErrorLogger and returns null instead of a binding.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeLinearLayout;

import me.brinobex.music.R;
import util.ErrorLogger;
import androidx.viewbinding.ViewBindings;

public final class CurrentPlaylistBinding implements ViewBinding {
  @NonNull
  public final ShapeLinearLayout root;

  @NonNull
  public final ImageView btnClear;

  @NonNull
  public final ImageView ivMode;

  @NonNull
  public final ShapeLinearLayout llPlayMode;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvPlayMode;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the given views as they are and does no lookup or checking of its own, so bind is the
   * path that makes sure each view exists.
   */
  public CurrentPlaylistBinding(@NonNull ShapeLinearLayout root, @NonNull ImageView btnClear,
      @NonNull ImageView ivMode, @NonNull ShapeLinearLayout llPlayMode,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvPlayMode, @NonNull TextView tvTitle) {
    this.root = root;
    this.btnClear = btnClear;
    this.ivMode = ivMode;
    this.llPlayMode = llPlayMode;
    this.recyclerView = recyclerView;
    this.tvPlayMode = tvPlayMode;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static CurrentPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CurrentPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested, so the parent only
    // supplies layout params and the add happens below. Passing attachToParent as true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_current_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CurrentPlaylistBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    // id is set before each lookup, so after a null result breaks out, id still names that view.
    // Only the first missing view in this order is reported: if btnClear is found and ivMode is
    // not, the log names ivMode even if later views are also missing.
    missingId: {
      id = R.id.btnClear;
      ImageView btnClear = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.ivMode;
      ImageView ivMode = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMode == null) {
        break missingId;
      }

      id = R.id.llPlayMode;
      ShapeLinearLayout llPlayMode = (ShapeLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPlayMode == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvPlayMode;
      TextView tvPlayMode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlayMode == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is never looked up by id. It must be a ShapeLinearLayout, or this cast throws
      // ClassCastException.
      return new CurrentPlaylistBinding((ShapeLinearLayout) rootView, btnClear, ivMode, llPlayMode,
          recyclerView, tvPlayMode, tvTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id left in id into its
    // readable resource name for the log message.
    ErrorLogger.error(
            "Missing required view with ID: ".concat(
            rootView.getResources().getResourceName(id)));
    return null;
  }
}
