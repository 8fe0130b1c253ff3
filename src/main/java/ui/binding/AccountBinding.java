/*
 * Gives calling code typed references to the views of the fragment_account layout, so it does not
 * have to look up ids again and again. A binding comes from inflate, which inflates the layout,
 * optionally adds it to a parent and then calls bind, or from bind on a view tree that is already
 * inflated. bind looks up each required id below the root in a fixed order and stops at the first
 * one that is absent. It then logs that id's resource name through ErrorLogger and returns null;
 * otherwise it passes the found views to the constructor.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hjq.shape.view.ShapeButton;
import com.hjq.shape.view.ShapeEditText;

import me.brinobex.music.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import util.ErrorLogger;

/**
 * Every field is public and final, and nothing in the class looks views up again, so the
 * references stay the ones found when bind ran even if the view tree changes later.
 */
public final class AccountBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the view it receives; getRoot hands this same object
   * out as a plain View.
   */
  public final LinearLayout rootView;

  /**
   * The button fields are typed ShapeButton, so bind casts each found view to that class. A layout
   * that puts a different widget under one of these ids fails with a ClassCastException inside
   * bind, not with the logged missing-id message.
   */
  public final ShapeButton btnLogin;

  public final ShapeButton btnLogout;

  public final ShapeButton btnRecover;

  public final ShapeButton btnRegister;

  public final ShapeButton btnSyncDownload;

  public final ShapeButton btnSyncUpload;

  public final ShapeButton btnYdLogin;

  public final ShapeButton btnYdLogout;

  public final ShapeButton btnYdPull;

  public final TextView chipSyncFavorite;

  public final TextView chipSyncPlaylist;

  public final TextView chipSyncPlugin;

  /**
   * Like the buttons, these are cast to ShapeEditText in bind, so the layout must declare that
   * type or a subclass under each of these ids.
   */
  public final ShapeEditText etLoginId;

  public final ShapeEditText etLoginPassword;

  public final ShapeEditText etRecoverPassword;

  public final ShapeEditText etRecoverQq;

  public final ShapeEditText etRegisterId;

  public final ShapeEditText etRegisterPassword;

  public final ShapeEditText etRegisterQq;

  public final ShapeEditText etYdId;

  public final ShapeEditText etYdPassword;

  public final LinearLayout llAccount;

  public final LinearLayout llLogin;

  public final LinearLayout llRecover;

  public final LinearLayout llRegister;

  public final LinearLayout llYdAccount;

  public final LinearLayout llYdLogin;

  /**
   * In a binding returned by bind, this field and every other one is non-null, because bind
   * returns before construction as soon as any lookup fails.
   */
  public final TextView tvAccountId;

  public final TextView tvError;

  public final TextView tvGoRecover;

  public final TextView tvGoRegister;

  public final TextView tvRecoverBack;

  public final TextView tvRegisterBack;

  public final TextView tvSubtitle;

  public final TextView tvSyncStatus;

  public final TextView tvYdAccountId;

  public final TextView tvYdStatus;

  public AccountBinding(@NonNull final LinearLayout rootView, @NonNull final ShapeButton btnLogin,
      @NonNull final ShapeButton btnLogout, @NonNull final ShapeButton btnRecover,
      @NonNull final ShapeButton btnRegister, @NonNull final ShapeButton btnSyncDownload,
      @NonNull final ShapeButton btnSyncUpload, @NonNull final ShapeButton btnYdLogin,
      @NonNull final ShapeButton btnYdLogout, @NonNull final ShapeButton btnYdPull,
      @NonNull final TextView chipSyncFavorite, @NonNull final TextView chipSyncPlaylist,
      @NonNull final TextView chipSyncPlugin, @NonNull final ShapeEditText etLoginId,
      @NonNull final ShapeEditText etLoginPassword, @NonNull final ShapeEditText etRecoverPassword,
      @NonNull final ShapeEditText etRecoverQq, @NonNull final ShapeEditText etRegisterId,
      @NonNull final ShapeEditText etRegisterPassword, @NonNull final ShapeEditText etRegisterQq,
      @NonNull final ShapeEditText etYdId, @NonNull final ShapeEditText etYdPassword,
      @NonNull final LinearLayout llAccount, @NonNull final LinearLayout llLogin,
      @NonNull final LinearLayout llRecover, @NonNull final LinearLayout llRegister,
      @NonNull final LinearLayout llYdAccount, @NonNull final LinearLayout llYdLogin,
      @NonNull final TextView tvAccountId, @NonNull final TextView tvError,
      @NonNull final TextView tvGoRecover, @NonNull final TextView tvGoRegister,
      @NonNull final TextView tvRecoverBack, @NonNull final TextView tvRegisterBack,
      @NonNull final TextView tvSubtitle, @NonNull final TextView tvSyncStatus,
      @NonNull final TextView tvYdAccountId, @NonNull final TextView tvYdStatus) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnLogout = btnLogout;
    this.btnRecover = btnRecover;
    this.btnRegister = btnRegister;
    this.btnSyncDownload = btnSyncDownload;
    this.btnSyncUpload = btnSyncUpload;
    this.btnYdLogin = btnYdLogin;
    this.btnYdLogout = btnYdLogout;
    this.btnYdPull = btnYdPull;
    this.chipSyncFavorite = chipSyncFavorite;
    this.chipSyncPlaylist = chipSyncPlaylist;
    this.chipSyncPlugin = chipSyncPlugin;
    this.etLoginId = etLoginId;
    this.etLoginPassword = etLoginPassword;
    this.etRecoverPassword = etRecoverPassword;
    this.etRecoverQq = etRecoverQq;
    this.etRegisterId = etRegisterId;
    this.etRegisterPassword = etRegisterPassword;
    this.etRegisterQq = etRegisterQq;
    this.etYdId = etYdId;
    this.etYdPassword = etYdPassword;
    this.llAccount = llAccount;
    this.llLogin = llLogin;
    this.llRecover = llRecover;
    this.llRegister = llRegister;
    this.llYdAccount = llYdAccount;
    this.llYdLogin = llYdLogin;
    this.tvAccountId = tvAccountId;
    this.tvError = tvError;
    this.tvGoRecover = tvGoRecover;
    this.tvGoRegister = tvGoRegister;
    this.tvRecoverBack = tvRecoverBack;
    this.tvRegisterBack = tvRegisterBack;
    this.tvSubtitle = tvSubtitle;
    this.tvSyncStatus = tvSyncStatus;
    this.tvYdAccountId = tvYdAccountId;
    this.tvYdStatus = tvYdStatus;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Has no parent, so the layout is inflated detached: layout parameters on its root element have
   * nothing to be resolved against, and the caller still has to add the result to a hierarchy.
   */
  public static AccountBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AccountBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passes false even when a parent is given, so the parent only supplies layout parameters for
    // the root. Attaching is done below by hand, which means bind always gets the layout's own
    // root and never the parent that an attaching inflate would return.
    final View root = inflater.inflate(R.layout.fragment_account, parent, false);
    // The view is added before bind runs, so when attachToParent is true it stays in the parent
    // even if bind then logs a missing id and returns null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding with every field filled, or null when any required id is absent, so callers
   * of bind and of both inflate methods must check the result. Example: if btnLogin is found but
   * btnLogout is not, control leaves the block at the second check and no later id is looked up.
   */
  public static AccountBinding bind(@NonNull final View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id that failed,
    // which the log line below needs.
    int id;
    // Each break skips the return and lands at the logging code. The lookups run top to bottom, so
    // reordering them changes which id is reported when several are missing.
    missingId: {
      // Setting id before each lookup keeps the reported id in step with the view that was not
      // found; leaving out one assignment would make the log name the previous id instead.
      id = R.id.btnLogin;
      // findChildViewById searches the views below rootView and returns null when none has the id.
      // The cast is checked only at runtime, so a view of the wrong type throws here and never
      // reaches the null check.
      final ShapeButton btnLogin = (ShapeButton) ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnLogout;
      final ShapeButton btnLogout = (ShapeButton) ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btnRecover;
      final ShapeButton btnRecover = (ShapeButton) ViewBindings.findChildViewById(rootView, id);
      if (btnRecover == null) {
        break missingId;
      }

      id = R.id.btnRegister;
      final ShapeButton btnRegister = (ShapeButton) ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.btnSyncDownload;
      final ShapeButton btnSyncDownload = (ShapeButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSyncDownload == null) {
        break missingId;
      }

      id = R.id.btnSyncUpload;
      final ShapeButton btnSyncUpload = (ShapeButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSyncUpload == null) {
        break missingId;
      }

      id = R.id.btnYdLogin;
      final ShapeButton btnYdLogin = (ShapeButton) ViewBindings.findChildViewById(rootView, id);
      if (btnYdLogin == null) {
        break missingId;
      }

      id = R.id.btnYdLogout;
      final ShapeButton btnYdLogout = (ShapeButton) ViewBindings.findChildViewById(rootView, id);
      if (btnYdLogout == null) {
        break missingId;
      }

      id = R.id.btnYdPull;
      final ShapeButton btnYdPull = (ShapeButton) ViewBindings.findChildViewById(rootView, id);
      if (btnYdPull == null) {
        break missingId;
      }

      id = R.id.chipSyncFavorite;
      final TextView chipSyncFavorite = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (chipSyncFavorite == null) {
        break missingId;
      }

      id = R.id.chipSyncPlaylist;
      final TextView chipSyncPlaylist = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (chipSyncPlaylist == null) {
        break missingId;
      }

      id = R.id.chipSyncPlugin;
      final TextView chipSyncPlugin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (chipSyncPlugin == null) {
        break missingId;
      }

      id = R.id.etLoginId;
      final ShapeEditText etLoginId = (ShapeEditText) ViewBindings.findChildViewById(rootView, id);
      if (etLoginId == null) {
        break missingId;
      }

      id = R.id.etLoginPassword;
      final ShapeEditText etLoginPassword = (ShapeEditText) ViewBindings.findChildViewById(rootView, id);
      if (etLoginPassword == null) {
        break missingId;
      }

      id = R.id.etRecoverPassword;
      final ShapeEditText etRecoverPassword = (ShapeEditText) ViewBindings.findChildViewById(rootView, id);
      if (etRecoverPassword == null) {
        break missingId;
      }

      id = R.id.etRecoverQq;
      final ShapeEditText etRecoverQq = (ShapeEditText) ViewBindings.findChildViewById(rootView, id);
      if (etRecoverQq == null) {
        break missingId;
      }

      id = R.id.etRegisterId;
      final ShapeEditText etRegisterId = (ShapeEditText) ViewBindings.findChildViewById(rootView, id);
      if (etRegisterId == null) {
        break missingId;
      }

      id = R.id.etRegisterPassword;
      final ShapeEditText etRegisterPassword = (ShapeEditText) ViewBindings.findChildViewById(rootView, id);
      if (etRegisterPassword == null) {
        break missingId;
      }

      id = R.id.etRegisterQq;
      final ShapeEditText etRegisterQq = (ShapeEditText) ViewBindings.findChildViewById(rootView, id);
      if (etRegisterQq == null) {
        break missingId;
      }

      id = R.id.etYdId;
      final ShapeEditText etYdId = (ShapeEditText) ViewBindings.findChildViewById(rootView, id);
      if (etYdId == null) {
        break missingId;
      }

      id = R.id.etYdPassword;
      final ShapeEditText etYdPassword = (ShapeEditText) ViewBindings.findChildViewById(rootView, id);
      if (etYdPassword == null) {
        break missingId;
      }

      id = R.id.llAccount;
      final LinearLayout llAccount = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAccount == null) {
        break missingId;
      }

      id = R.id.llLogin;
      final LinearLayout llLogin = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llLogin == null) {
        break missingId;
      }

      id = R.id.llRecover;
      final LinearLayout llRecover = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRecover == null) {
        break missingId;
      }

      id = R.id.llRegister;
      final LinearLayout llRegister = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRegister == null) {
        break missingId;
      }

      id = R.id.llYd;
      final LinearLayout llYd = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llYd == null) {
        break missingId;
      }

      id = R.id.llYdAccount;
      final LinearLayout llYdAccount = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llYdAccount == null) {
        break missingId;
      }

      id = R.id.llYdLogin;
      final LinearLayout llYdLogin = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llYdLogin == null) {
        break missingId;
      }

      id = R.id.tvAccountId;
      final TextView tvAccountId = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAccountId == null) {
        break missingId;
      }

      id = R.id.tvError;
      final TextView tvError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvGoRecover;
      final TextView tvGoRecover = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGoRecover == null) {
        break missingId;
      }

      id = R.id.tvGoRegister;
      final TextView tvGoRegister = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGoRegister == null) {
        break missingId;
      }

      id = R.id.tvRecoverBack;
      final TextView tvRecoverBack = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRecoverBack == null) {
        break missingId;
      }

      id = R.id.tvRegisterBack;
      final TextView tvRegisterBack = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterBack == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      final TextView tvSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvSyncStatus;
      final TextView tvSyncStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSyncStatus == null) {
        break missingId;
      }

      id = R.id.tvYdAccountId;
      final TextView tvYdAccountId = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvYdAccountId == null) {
        break missingId;
      }

      id = R.id.tvYdStatus;
      final TextView tvYdStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvYdStatus == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view. The cast also requires the root
      // passed to bind to be a LinearLayout; any other root type throws here even when every child
      // id was found. The arguments must follow the constructor's parameter order exactly.
      return new AccountBinding((LinearLayout) rootView, btnLogin, btnLogout, btnRecover, btnRegister, btnSyncDownload, btnSyncUpload, btnYdLogin, btnYdLogout, btnYdPull, chipSyncFavorite, chipSyncPlaylist, chipSyncPlugin, etLoginId, etLoginPassword, etRecoverPassword, etRecoverQq, etRegisterId, etRegisterPassword, etRegisterQq, etYdId, etYdPassword, llAccount, llLogin, llRecover, llRegister, llYdAccount, llYdLogin, tvAccountId, tvError, tvGoRecover, tvGoRegister, tvRecoverBack, tvRegisterBack, tvSubtitle, tvSyncStatus, tvYdAccountId, tvYdStatus);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, so a missing btnLogout is logged as this message followed by the package-qualified
    // name of btnLogout.
    ErrorLogger.logError("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    // Returns null instead of throwing, so the failure shows up only as the log entry and as a
    // null binding that the caller must handle.
    return null;
  }
}
