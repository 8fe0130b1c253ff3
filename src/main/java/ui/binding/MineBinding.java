/*
 * Binds the fragment_mine layout, turning its LinearLayout rows, GlassCardLayout cards,
 * RecyclerView and TextViews into final fields. Callers either inflate the layout through one of
 * the two inflate overloads or pass an existing root to bind. Both paths end in bind, which
 * performs thirty-one id lookups in a fixed order. If every lookup succeeds, the constructor
 * receives the root plus thirty views. On the first failed lookup bind logs the id's resource name
 * and returns null. The root must be a LinearLayout, because the final constructor call casts it.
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
import me.brinobex.music.widget.GlassCardLayout;
import util.ErrorLogger;
import androidx.viewbinding.ViewBindings;

/**
 * Fields are public and final, assigned once; the binding adds no behavior beyond lookup and
 * holding references.
 */
public final class MineBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * about, exit, plugin, setting and timer are LinearLayouts, so bind requires those ids to
   * resolve to LinearLayout or a subclass.
   */
  @NonNull
  public final LinearLayout about;

  /**
   * btnImportPlaylist and btnNewPlaylist are typed as TextView, not Button; a Button under these
   * ids still passes the cast because Button extends TextView.
   */
  @NonNull
  public final TextView btnImportPlaylist;

  @NonNull
  public final TextView btnNewPlaylist;

  @NonNull
  public final LinearLayout entryDownload;

  @NonNull
  public final LinearLayout entryLike;

  @NonNull
  public final LinearLayout entryLocal;

  @NonNull
  public final LinearLayout entryRecent;

  @NonNull
  public final LinearLayout exit;

  /**
   * bind casts the views under R.id.flProfile and R.id.llSearch to GlassCardLayout, so both must
   * be that widget or a subclass.
   */
  @NonNull
  public final GlassCardLayout flProfile;

  @NonNull
  public final GlassCardLayout llSearch;

  @NonNull
  public final LinearLayout plugin;

  /**
   * Only the RecyclerView reference is held; no adapter is set here, so the list shows nothing
   * until a caller sets one.
   */
  @NonNull
  public final RecyclerView rvPlaylist;

  @NonNull
  public final LinearLayout setting;

  @NonNull
  public final LinearLayout statLike;

  @NonNull
  public final LinearLayout statLocal;

  @NonNull
  public final LinearLayout statPlugin;

  @NonNull
  public final LinearLayout timer;

  @NonNull
  public final TextView tvAccountSub;

  @NonNull
  public final TextView tvCloudBadge;

  /**
   * The tvEntry TextViews have ids distinct from the entry LinearLayouts; each is looked up on its
   * own from rootView, not from inside a row.
   */
  @NonNull
  public final TextView tvEntryDownload;

  @NonNull
  public final TextView tvEntryLike;

  @NonNull
  public final TextView tvEntryLocal;

  @NonNull
  public final TextView tvEntryRecent;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvPlaylistCount;

  @NonNull
  public final TextView tvPlaylistEmpty;

  @NonNull
  public final TextView tvStatLike;

  @NonNull
  public final TextView tvStatLocal;

  @NonNull
  public final TextView tvStatPlugin;

  @NonNull
  public final TextView tvTimer;

  /**
   * Arguments follow the field order, which is alphabetical by id after rootView. Views passed in
   * the wrong position still compile whenever the types match, for example two swapped TextViews,
   * so keep this order in sync with the call in bind.
   */
  public MineBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout about,
      @NonNull TextView btnImportPlaylist, @NonNull TextView btnNewPlaylist,
      @NonNull LinearLayout entryDownload, @NonNull LinearLayout entryLike,
      @NonNull LinearLayout entryLocal, @NonNull LinearLayout entryRecent,
      @NonNull LinearLayout exit, @NonNull GlassCardLayout flProfile,
      @NonNull GlassCardLayout llSearch, @NonNull LinearLayout plugin,
      @NonNull RecyclerView rvPlaylist, @NonNull LinearLayout setting, @NonNull LinearLayout statLike,
      @NonNull LinearLayout statLocal, @NonNull LinearLayout statPlugin, @NonNull LinearLayout timer,
      @NonNull TextView tvAccountSub, @NonNull TextView tvCloudBadge,
      @NonNull TextView tvEntryDownload, @NonNull TextView tvEntryLike,
      @NonNull TextView tvEntryLocal, @NonNull TextView tvEntryRecent, @NonNull TextView tvNickName,
      @NonNull TextView tvPlaylistCount, @NonNull TextView tvPlaylistEmpty,
      @NonNull TextView tvStatLike, @NonNull TextView tvStatLocal, @NonNull TextView tvStatPlugin,
      @NonNull TextView tvTimer) {
    this.rootView = rootView;
    this.about = about;
    this.btnImportPlaylist = btnImportPlaylist;
    this.btnNewPlaylist = btnNewPlaylist;
    this.entryDownload = entryDownload;
    this.entryLike = entryLike;
    this.entryLocal = entryLocal;
    this.entryRecent = entryRecent;
    this.exit = exit;
    this.flProfile = flProfile;
    this.llSearch = llSearch;
    this.plugin = plugin;
    this.rvPlaylist = rvPlaylist;
    this.setting = setting;
    this.statLike = statLike;
    this.statLocal = statLocal;
    this.statPlugin = statPlugin;
    this.timer = timer;
    this.tvAccountSub = tvAccountSub;
    this.tvCloudBadge = tvCloudBadge;
    this.tvEntryDownload = tvEntryDownload;
    this.tvEntryLike = tvEntryLike;
    this.tvEntryLocal = tvEntryLocal;
    this.tvEntryRecent = tvEntryRecent;
    this.tvNickName = tvNickName;
    this.tvPlaylistCount = tvPlaylistCount;
    this.tvPlaylistEmpty = tvPlaylistEmpty;
    this.tvStatLike = tvStatLike;
    this.tvStatLocal = tvStatLocal;
    this.tvStatPlugin = tvStatPlugin;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the LinearLayout root that bind cast and stored.
    return rootView;
  }

  @NonNull
  public static MineBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attach false so that the inflater returns this layout's root; with true it
    // would return parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; the root is added with whatever layout params
      // the inflater built from parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error report below.
    int id;
    // Thirty-one lookups run in this order; id is reassigned before each one, so after a break it
    // names the first absent view, even if later ones are missing too.
    missingId: {
      id = R.id.about;
      // findChildViewById searches only the descendants of rootView, so an id placed on rootView
      // itself counts as missing.
      LinearLayout about = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (about == null) {
        break missingId;
      }

      id = R.id.btnImportPlaylist;
      TextView btnImportPlaylist = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnImportPlaylist == null) {
        break missingId;
      }

      id = R.id.btnNewPlaylist;
      TextView btnNewPlaylist = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnNewPlaylist == null) {
        break missingId;
      }

      id = R.id.entryDownload;
      LinearLayout entryDownload = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (entryDownload == null) {
        break missingId;
      }

      id = R.id.entryLike;
      LinearLayout entryLike = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (entryLike == null) {
        break missingId;
      }

      id = R.id.entryLocal;
      LinearLayout entryLocal = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (entryLocal == null) {
        break missingId;
      }

      id = R.id.entryRecent;
      LinearLayout entryRecent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (entryRecent == null) {
        break missingId;
      }

      id = R.id.exit;
      LinearLayout exit = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.flProfile;
      // GlassCardLayout is a custom class; if the layout uses a different class under this id,
      // this cast fails when bind runs, not at compile time.
      GlassCardLayout flProfile = (GlassCardLayout) ViewBindings.findChildViewById(rootView, id);
      if (flProfile == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      // ivAvatar is required here: bind fails without it, though the constructor has no parameter
      // for it.
      ImageView ivAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.llSearch;
      GlassCardLayout llSearch = (GlassCardLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.plugin;
      LinearLayout plugin = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (plugin == null) {
        break missingId;
      }

      id = R.id.rvPlaylist;
      RecyclerView rvPlaylist = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvPlaylist == null) {
        break missingId;
      }

      id = R.id.setting;
      LinearLayout setting = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.statLike;
      LinearLayout statLike = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (statLike == null) {
        break missingId;
      }

      id = R.id.statLocal;
      LinearLayout statLocal = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (statLocal == null) {
        break missingId;
      }

      id = R.id.statPlugin;
      LinearLayout statPlugin = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (statPlugin == null) {
        break missingId;
      }

      id = R.id.timer;
      LinearLayout timer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.tvAccountSub;
      TextView tvAccountSub = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAccountSub == null) {
        break missingId;
      }

      id = R.id.tvCloudBadge;
      TextView tvCloudBadge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCloudBadge == null) {
        break missingId;
      }

      id = R.id.tvEntryDownload;
      TextView tvEntryDownload = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEntryDownload == null) {
        break missingId;
      }

      id = R.id.tvEntryLike;
      TextView tvEntryLike = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEntryLike == null) {
        break missingId;
      }

      id = R.id.tvEntryLocal;
      TextView tvEntryLocal = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEntryLocal == null) {
        break missingId;
      }

      id = R.id.tvEntryRecent;
      TextView tvEntryRecent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEntryRecent == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tvPlaylistCount;
      TextView tvPlaylistCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlaylistCount == null) {
        break missingId;
      }

      id = R.id.tvPlaylistEmpty;
      TextView tvPlaylistEmpty = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlaylistEmpty == null) {
        break missingId;
      }

      id = R.id.tvStatLike;
      TextView tvStatLike = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStatLike == null) {
        break missingId;
      }

      id = R.id.tvStatLocal;
      TextView tvStatLocal = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStatLocal == null) {
        break missingId;
      }

      id = R.id.tvStatPlugin;
      TextView tvStatPlugin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStatPlugin == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      TextView tvTimer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      // Thirty views plus the cast root go to the constructor; the cast throws ClassCastException
      // if the inflated root is not a LinearLayout.
      return new MineBinding((LinearLayout) rootView, about, btnImportPlaylist, btnNewPlaylist,
          entryDownload, entryLike, entryLocal, entryRecent, exit, flProfile, llSearch, plugin,
          rvPlaylist, setting, statLike, statLocal, statPlugin, timer, tvAccountSub, tvCloudBadge,
          tvEntryDownload, tvEntryLike, tvEntryLocal, tvEntryRecent, tvNickName, tvPlaylistCount,
          tvPlaylistEmpty, tvStatLike, tvStatLocal, tvStatPlugin, tvTimer);
    }
    // Example: with tvTimer absent and every earlier view present, thirty lookups pass, the
    // thirty-first breaks with id equal to R.id.tvTimer, and the message ends with a name like
    // package:id/tvTimer.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorLogger.error("Missing required view with ID: ".concat(missingId));
    // Null is the only failure signal; callers need to test for it before touching any field.
    return null;
  }
}
