/*
 * Resolves the buttons, chips, input field and status views of the fragment_platform_import layout
 * into final fields. Each inflate overload creates the view hierarchy and passes its root to bind.
 * bind checks each id in turn and constructs the binding once all required views are found.
 * Otherwise it logs the resource name of the first missing id and returns null. The root must be a
 * LinearLayout for the final cast to succeed.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.view.ShapeButton;

import me.brinobex.music.R;
import util.ErrorLogger;
import androidx.viewbinding.ViewBindings;

/**
 * All fields are final and assigned once by the constructor; they refer to views in a single
 * inflated hierarchy.
 */
public final class FragmentPlatformImportBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ShapeButton btnImport;

  @NonNull
  public final ShapeButton btnStop;

  /**
   * chipAuto through chipWy are typed as TextView, so any view class that extends TextView under
   * those ids passes the cast in bind.
   */
  @NonNull
  public final TextView chipAuto;

  @NonNull
  public final TextView chipKg;

  @NonNull
  public final TextView chipKw;

  @NonNull
  public final TextView chipTx;

  @NonNull
  public final TextView chipWy;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvLoading;

  /**
   * Takes the root plus eleven views in field order; no parameter corresponds to tvFaq, which bind
   * checks but does not pass on.
   */
  public FragmentPlatformImportBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeButton btnImport, @NonNull ShapeButton btnStop, @NonNull TextView chipAuto,
      @NonNull TextView chipKg, @NonNull TextView chipKw, @NonNull TextView chipTx,
      @NonNull TextView chipWy, @NonNull EditText etInput, @NonNull LinearLayout llLoading,
      @NonNull TextView tvError, @NonNull TextView tvLoading) {
    this.rootView = rootView;
    this.btnImport = btnImport;
    this.btnStop = btnStop;
    this.chipAuto = chipAuto;
    this.chipKg = chipKg;
    this.chipKw = chipKw;
    this.chipTx = chipTx;
    this.chipWy = chipWy;
    this.etInput = etInput;
    this.llLoading = llLoading;
    this.tvError = tvError;
    this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the LinearLayout root, which is the view to attach or return as the fragment's
    // content.
    return rootView;
  }

  @NonNull
  public static FragmentPlatformImportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is detached and its XML layout params are
    // not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlatformImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the inflater returns the new root, not parent; when
    // attachToParent is true, the root is added to parent explicitly before binding.
    View root = inflater.inflate(R.layout.fragment_platform_import, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlatformImportBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error report below.
    int id;
    // Lookups follow this fixed order; id is overwritten before each one, so a break leaves it
    // naming the first view that was not found.
    missingId: {
      id = R.id.btnImport;
      // If a different view type sits under this id, the ShapeButton cast throws
      // ClassCastException rather than giving null.
      ShapeButton btnImport = (ShapeButton) ViewBindings.findChildViewById(rootView, id);
      if (btnImport == null) {
        break missingId;
      }

      id = R.id.btnStop;
      ShapeButton btnStop = (ShapeButton) ViewBindings.findChildViewById(rootView, id);
      if (btnStop == null) {
        break missingId;
      }

      id = R.id.chipAuto;
      TextView chipAuto = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (chipAuto == null) {
        break missingId;
      }

      id = R.id.chipKg;
      TextView chipKg = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (chipKg == null) {
        break missingId;
      }

      id = R.id.chipKw;
      TextView chipKw = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (chipKw == null) {
        break missingId;
      }

      id = R.id.chipTx;
      TextView chipTx = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (chipTx == null) {
        break missingId;
      }

      id = R.id.chipWy;
      TextView chipWy = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (chipWy == null) {
        break missingId;
      }

      id = R.id.etInput;
      EditText etInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.llLoading;
      LinearLayout llLoading = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvFaq;
      // tvFaq must exist for bind to succeed, even though no field keeps it.
      TextView tvFaq = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFaq == null) {
        break missingId;
      }

      id = R.id.tvLoading;
      TextView tvLoading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      // Builds the binding only after all twelve lookups have passed; the root itself is cast to
      // LinearLayout here.
      return new FragmentPlatformImportBinding((LinearLayout) rootView, btnImport, btnStop, chipAuto,
          chipKg, chipKw, chipTx, chipWy, etInput, llLoading, tvError, tvLoading);
    }
    // For example, a missing tvError leaves id at R.id.tvError, so the logged text names that
    // entry as package:id/tvError.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorLogger.error("Missing required view with ID: ".concat(missingId));
    // Null signals failure; callers must check for it before using any field.
    return null;
  }
}
