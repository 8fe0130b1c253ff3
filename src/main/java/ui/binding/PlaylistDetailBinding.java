/*
 * Wraps the fragment_playlist_detail layout, whose root is a RelativeLayout containing a
 * coordinator, app bar, toolbar, list, tag flexbox, a ShapeLinearLayout and several image and text
 * views. inflate builds the tree detached, attaches it when requested, and passes it to bind. bind
 * resolves seventeen ids in a fixed order and returns null after logging the first one it cannot
 * find. Field values are set once in the constructor, and the binding reads or writes nothing
 * else.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.hjq.shape.layout.ShapeLinearLayout;

import me.brinobex.music.R;
import me.brinobex.music.widget.PlayBar;
import util.ErrorLogger;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PlaylistDetailBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind casts its argument to RelativeLayout, so the layout root must
   * be one.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Typed as TextView, so the element with this id must be a TextView or a subclass; otherwise
   * bind's cast throws.
   */
  @NonNull
  public final TextView btnDownloadAll;

  @NonNull
  public final ImageView btnLocate;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * FlexboxLayout here and ShapeLinearLayout below come from imported libraries. Both are resolved
   * and cast in bind the same way as the platform views.
   */
  @NonNull
  public final FlexboxLayout flTags;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivCreatorAvatar;

  @NonNull
  public final ShapeLinearLayout llPlayAll;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Kept as a plain View: bind stores whatever view has this id without a cast, so any view type
   * is accepted for it.
   */
  @NonNull
  public final View titlePlaceholder;

  /**
   * Typed as the AndroidX Toolbar rather than the platform one, so the layout must use that class
   * or a subclass.
   */
  @NonNull
  public final Toolbar toolbarPlaceholder;

  @NonNull
  public final TextView tvCreatorName;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPlayCount;

  @NonNull
  public final TextView tvSongCount;

  /**
   * Seventeen arguments in field order. Several share the ImageView or TextView type, so reordered
   * arguments would compile yet attach the wrong views.
   */
  public PlaylistDetailBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull TextView btnDownloadAll, @NonNull ImageView btnLocate,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull FlexboxLayout flTags,
      @NonNull ImageView ivCover, @NonNull ImageView ivCreatorAvatar,
      @NonNull ShapeLinearLayout llPlayAll, @NonNull RecyclerView recyclerView,
      @NonNull View titlePlaceholder, @NonNull Toolbar toolbarPlaceholder,
      @NonNull TextView tvCreatorName, @NonNull TextView tvDesc, @NonNull TextView tvName,
      @NonNull TextView tvPlayCount, @NonNull TextView tvSongCount) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnDownloadAll = btnDownloadAll;
    this.btnLocate = btnLocate;
    this.coordinatorLayout = coordinatorLayout;
    this.flTags = flTags;
    this.ivCover = ivCover;
    this.ivCreatorAvatar = ivCreatorAvatar;
    this.llPlayAll = llPlayAll;
    this.recyclerView = recyclerView;
    this.titlePlaceholder = titlePlaceholder;
    this.toolbarPlaceholder = toolbarPlaceholder;
    this.tvCreatorName = tvCreatorName;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvPlayCount = tvPlayCount;
    this.tvSongCount = tvSongCount;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  public static PlaylistDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated with attachToRoot false so that bind receives the layout's own root.
   * Adding it afterward requires a non-null parent when attachToParent is true.
   */
  public static PlaylistDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_playlist_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PlaylistDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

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

      id = R.id.coordinatorLayout;
      // The CoordinatorLayout and the AppBarLayout above are found by id among the root's
      // descendants, not as the root itself, so they may sit at any depth inside the
      // RelativeLayout.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.flTags;
      FlexboxLayout flTags = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
      if (flTags == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivCreatorAvatar;
      ImageView ivCreatorAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCreatorAvatar == null) {
        break missingId;
      }

      id = R.id.llPlayAll;
      ShapeLinearLayout llPlayAll = (ShapeLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPlayAll == null) {
        break missingId;
      }

      // The play bar is looked up like the others, so its absence also makes bind fail and return
      // null.
      id = R.id.play_bar;
      PlayBar playBar = (PlayBar) ViewBindings.findChildViewById(rootView, id);
      if (playBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titlePlaceholder;
      View titlePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (titlePlaceholder == null) {
        break missingId;
      }

      id = R.id.toolbarPlaceholder;
      Toolbar toolbarPlaceholder = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbarPlaceholder == null) {
        break missingId;
      }

      id = R.id.tvCreatorName;
      TextView tvCreatorName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCreatorName == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPlayCount;
      TextView tvPlayCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlayCount == null) {
        break missingId;
      }

      id = R.id.tvSongCount;
      TextView tvSongCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSongCount == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeed. For example, if only tvSongCount were
      // absent, every earlier lookup would run, id would end at R.id.tvSongCount, and this line
      // would be skipped.
      return new PlaylistDetailBinding((RelativeLayout) rootView, appBarLayout, btnDownloadAll,
          btnLocate, coordinatorLayout, flTags, ivCover, ivCreatorAvatar, llPlayAll, recyclerView,
          titlePlaceholder, toolbarPlaceholder, tvCreatorName, tvDesc, tvName, tvPlayCount,
          tvSongCount);
    }
    // The id's name is looked up from the root's resources only on failure, so a successful bind
    // does no string work.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorLogger.error("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
