/*
 * Wraps the fragment_playlist_import layout, a LinearLayout root holding three nested
 * LinearLayouts and one TextView. inflate builds the tree detached, attaches it when asked, and
 * hands it to bind. bind finds the four children by id in field order and constructs the binding
 * only when all exist; otherwise it logs the missing id's name and returns null.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import me.brinobex.music.R;
import util.ErrorLogger;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PlaylistImportBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The three entry containers share the LinearLayout type with the root, so only their ids
   * distinguish them. The constructor takes them in the order backup, cloud, platform.
   */
  @NonNull
  public final LinearLayout entryBackup;

  @NonNull
  public final LinearLayout entryCloud;

  @NonNull
  public final LinearLayout entryPlatform;

  @NonNull
  public final TextView tvCloudAccount;

  public PlaylistImportBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout entryBackup,
      @NonNull LinearLayout entryCloud, @NonNull LinearLayout entryPlatform,
      @NonNull TextView tvCloudAccount) {
    this.rootView = rootView;
    this.entryBackup = entryBackup;
    this.entryCloud = entryCloud;
    this.entryPlatform = entryPlatform;
    this.tvCloudAccount = tvCloudAccount;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  public static PlaylistImportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since addView is called on it directly.
   */
  public static PlaylistImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_playlist_import, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PlaylistImportBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.entryBackup;
      LinearLayout entryBackup = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (entryBackup == null) {
        break missingId;
      }

      id = R.id.entryCloud;
      LinearLayout entryCloud = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (entryCloud == null) {
        break missingId;
      }

      id = R.id.entryPlatform;
      LinearLayout entryPlatform = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (entryPlatform == null) {
        break missingId;
      }

      id = R.id.tvCloudAccount;
      TextView tvCloudAccount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCloudAccount == null) {
        break missingId;
      }

      // For example, if entryCloud were absent, bind would stop after two lookups with id at
      // R.id.entryCloud, skip this return, and log that name.
      return new PlaylistImportBinding((LinearLayout) rootView, entryBackup, entryCloud,
          entryPlatform, tvCloudAccount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ErrorLogger.error("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
