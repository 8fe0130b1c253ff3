/*
 * Holds typed references into the dialog_update layout: a ShapeButton and five TextViews. inflate
 * builds the view tree and passes it to bind, which resolves each child by ID in a fixed order and
 * constructs the binding only when all six are found. getRoot exposes the outer LinearLayout. On
 * the first missing child, bind logs its resource name and returns null instead of throwing, so
 * every caller of either factory must handle a null result.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.shape.view.ShapeButton;

import me.brinobex.music.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import util.ErrorLogger;

public final class DialogUpdateBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ShapeButton btnNetdisk;

  public final TextView tvApkSize;

  public final TextView tvCurrentVersion;

  public final TextView tvNetdisk;

  public final TextView tvNetdiskCountdown;

  public final TextView tvNewVersion;

  /**
   * Stores the views as given, without checks; bind is the path that guarantees no argument is
   * null.
   */
  public DialogUpdateBinding(LinearLayout rootView, ShapeButton btnNetdisk,
      TextView tvApkSize, TextView tvCurrentVersion,
      TextView tvNetdisk, TextView tvNetdiskCountdown,
      TextView tvNewVersion) {
    this.rootView = rootView;
    this.btnNetdisk = btnNetdisk;
    this.tvApkSize = tvApkSize;
    this.tvCurrentVersion = tvCurrentVersion;
    this.tvNetdisk = tvNetdisk;
    this.tvNetdiskCountdown = tvNetdiskCountdown;
    this.tvNewVersion = tvNewVersion;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Short form for a detached view: passes a null parent and false, so no layout params come from
   * a container.
   */
  public static DialogUpdateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogUpdateBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view manually keeps one code path for both
    // cases. The parent must be non-null whenever attachToParent is true, since addView is called
    // on it.
    View root = inflater.inflate(R.layout.dialog_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogUpdateBinding bind(View rootView) {
    // Any missing child view breaks out to the error path below.
    int id;
    // The labeled block lets each failed lookup jump straight to the shared error path below while
    // id stays set to the ID that failed. For example, if tvNetdisk is absent, the first three
    // lookups succeed and id ends as R.id.tvNetdisk.
    missingId: {
      id = R.id.btnNetdisk;
      ShapeButton btnNetdisk = (ShapeButton) ViewBindings.findChildViewById(rootView, id);
      if (btnNetdisk == null) {
        break missingId;
      }

      id = R.id.tvApkSize;
      TextView tvApkSize = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvApkSize == null) {
        break missingId;
      }

      id = R.id.tvCurrentVersion;
      TextView tvCurrentVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentVersion == null) {
        break missingId;
      }

      id = R.id.tvNetdisk;
      TextView tvNetdisk = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNetdisk == null) {
        break missingId;
      }

      id = R.id.tvNetdiskCountdown;
      TextView tvNetdiskCountdown = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNetdiskCountdown == null) {
        break missingId;
      }

      id = R.id.tvNewVersion;
      TextView tvNewVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNewVersion == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; a different root type throws
      // ClassCastException rather than returning null.
      return new DialogUpdateBinding((LinearLayout) rootView, btnNetdisk, tvApkSize,
          tvCurrentVersion, tvNetdisk, tvNetdiskCountdown, tvNewVersion);
    }
    // getResourceName yields the package:type/entry form of the ID for the log message.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorLogger.error("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
