/*
 * Gives typed access to the views of the liked-songs fragment layout. inflate builds the tree from
 * R.layout.fragment_like_song and passes the root to bind. bind finds five child views by id and
 * stores them with the root in a binding whose fields are final. If a child is absent, bind logs
 * the first missing id through ErrorLogger and returns null.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import me.brinobex.music.R;
import util.ErrorLogger;
import androidx.viewbinding.ViewBindings;

public final class LikeSongFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView btnDownloadAll;

  @NonNull
  public final ImageView btnLocate;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvPlayAll;

  public LikeSongFragmentBinding(@NonNull LinearLayout root, @NonNull TextView btnDownloadAll,
      @NonNull ImageView btnLocate, @NonNull LinearLayout content,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvPlayAll) {
    this.root = root;
    this.btnDownloadAll = btnDownloadAll;
    this.btnLocate = btnLocate;
    this.content = content;
    this.recyclerView = recyclerView;
    this.tvPlayAll = tvPlayAll;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static LikeSongFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LikeSongFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the parent only supplies layout params. Attaching is
    // done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_like_song, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LikeSongFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    // id is reassigned before every lookup, so after a break it holds the missing view's id. For
    // example, if btnDownloadAll and btnLocate are present but content is absent, the log names
    // content and recyclerView is never searched.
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

      id = R.id.content;
      LinearLayout content = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvPlayAll;
      TextView tvPlayAll = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlayAll == null) {
        break missingId;
      }

      // The root is not searched by id; it must be a LinearLayout, or this cast throws
      // ClassCastException.
      return new LikeSongFragmentBinding((LinearLayout) rootView, btnDownloadAll, btnLocate, content,
          recyclerView, tvPlayAll);
    }
    // Converts the numeric id left by the break into its resource name for the log line; the
    // method then returns null.
    ErrorLogger.error(
            "Missing required view with ID: ".concat(
            rootView.getResources().getResourceName(id)));
    return null;
  }
}
