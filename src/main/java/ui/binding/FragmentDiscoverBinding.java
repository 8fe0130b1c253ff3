/*
 * Gives typed access to the views of the discover screen layout. inflate builds the tree from
 * R.layout.fragment_discover and passes its root to bind. bind looks up twenty-five child views by
 * id in a fixed order and returns one binding holding them and the root in final fields. Four of
 * those views are included sub-layouts, and each is wrapped in its own ItemDiscoverQuickBinding,
 * so callers reach their inner views through a nested binding. When any lookup fails, bind logs
 * the first missing id through ErrorLogger and returns null.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import me.brinobex.music.R;
import me.brinobex.music.widget.GlassBarLayout;
import me.brinobex.music.widget.RollTextView;
import util.ErrorLogger;
import androidx.viewbinding.ViewBindings;

public final class FragmentDiscoverBinding implements ViewBinding {
  /**
   * The layout root, obtained by casting the view passed to bind; getRoot returns this object.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final GlassBarLayout barTitle;

  @NonNull
  public final LinearLayout content;

  /**
   * A nested binding rather than a view. It is built by ItemDiscoverQuickBinding.bind from the
   * view found under R.id.quickDownload.
   */
  @NonNull
  public final ItemDiscoverQuickBinding quickDownload;

  /**
   * A nested binding built from the included view found under R.id.quickFavorite.
   */
  @NonNull
  public final ItemDiscoverQuickBinding quickFavorite;

  /**
   * A nested binding built from the included view found under R.id.quickLocal.
   */
  @NonNull
  public final ItemDiscoverQuickBinding quickLocal;

  /**
   * A nested binding built from the included view found under R.id.quickPlaylist.
   */
  @NonNull
  public final ItemDiscoverQuickBinding quickPlaylist;

  @NonNull
  public final RollTextView rollText;

  @NonNull
  public final RecyclerView rvArtist;

  @NonNull
  public final RecyclerView rvBoard;

  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final RecyclerView rvGuess;

  @NonNull
  public final RecyclerView rvPlatform;

  @NonNull
  public final RecyclerView rvRecommend;

  @NonNull
  public final NestedScrollView scrollDiscover;

  @NonNull
  public final LinearLayout slArtist;

  @NonNull
  public final LinearLayout slBoard;

  @NonNull
  public final LinearLayout slCategory;

  @NonNull
  public final LinearLayout slGuess;

  @NonNull
  public final LinearLayout slPlatform;

  @NonNull
  public final LinearLayout slRecommend;

  @NonNull
  public final TextView tvArtistMore;

  @NonNull
  public final TextView tvBoardMore;

  @NonNull
  public final TextView tvCategoryMore;

  @NonNull
  public final TextView tvGuessMore;

  @NonNull
  public final TextView tvRecommendMore;

  /**
   * Assigns each argument to its field in parameter order. The call in bind must follow this list
   * exactly, because many parameters share a type (six RecyclerViews, six LinearLayouts besides
   * content, five TextViews), and a swap would still compile while binding a field to the wrong
   * view.
   */
  public FragmentDiscoverBinding(@NonNull FrameLayout root, @NonNull GlassBarLayout barTitle,
      @NonNull LinearLayout content, @NonNull ItemDiscoverQuickBinding quickDownload,
      @NonNull ItemDiscoverQuickBinding quickFavorite,
      @NonNull ItemDiscoverQuickBinding quickLocal,
      @NonNull ItemDiscoverQuickBinding quickPlaylist, @NonNull RollTextView rollText,
      @NonNull RecyclerView rvArtist, @NonNull RecyclerView rvBoard,
      @NonNull RecyclerView rvCategory, @NonNull RecyclerView rvGuess,
      @NonNull RecyclerView rvPlatform, @NonNull RecyclerView rvRecommend,
      @NonNull NestedScrollView scrollDiscover, @NonNull LinearLayout slArtist,
      @NonNull LinearLayout slBoard, @NonNull LinearLayout slCategory,
      @NonNull LinearLayout slGuess, @NonNull LinearLayout slPlatform,
      @NonNull LinearLayout slRecommend, @NonNull TextView tvArtistMore,
      @NonNull TextView tvBoardMore, @NonNull TextView tvCategoryMore,
      @NonNull TextView tvGuessMore, @NonNull TextView tvRecommendMore) {
    this.root = root;
    this.barTitle = barTitle;
    this.content = content;
    this.quickDownload = quickDownload;
    this.quickFavorite = quickFavorite;
    this.quickLocal = quickLocal;
    this.quickPlaylist = quickPlaylist;
    this.rollText = rollText;
    this.rvArtist = rvArtist;
    this.rvBoard = rvBoard;
    this.rvCategory = rvCategory;
    this.rvGuess = rvGuess;
    this.rvPlatform = rvPlatform;
    this.rvRecommend = rvRecommend;
    this.scrollDiscover = scrollDiscover;
    this.slArtist = slArtist;
    this.slBoard = slBoard;
    this.slCategory = slCategory;
    this.slGuess = slGuess;
    this.slPlatform = slPlatform;
    this.slRecommend = slRecommend;
    this.tvArtistMore = tvArtistMore;
    this.tvBoardMore = tvBoardMore;
    this.tvCategoryMore = tvCategoryMore;
    this.tvGuessMore = tvGuessMore;
    this.tvRecommendMore = tvRecommendMore;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that parent
    // without adding the view. The explicit addView below does the attaching, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoverBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    // Each step stores its id in id before the lookup, so a break leaves id naming the view that
    // was absent. Lookups run in this order and stop at the first failure: if rvGuess and slGuess
    // are both absent, only rvGuess is reported.
    missingId: {
      id = R.id.barTitle;
      GlassBarLayout barTitle = (GlassBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (barTitle == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.quickDownload;
      // Looked up as a plain View, because the included layout is wrapped in its own binding below
      // instead of being cast to a widget type.
      View quickDownload = ViewBindings.findChildViewById(rootView, id);
      if (quickDownload == null) {
        break missingId;
      }
      // The nested bind runs only after the null check, so it never receives a null view from this
      // lookup. Its result is stored as returned.
      ItemDiscoverQuickBinding binding__quickDownload = ItemDiscoverQuickBinding.bind(quickDownload);

      id = R.id.quickFavorite;
      View quickFavorite = ViewBindings.findChildViewById(rootView, id);
      if (quickFavorite == null) {
        break missingId;
      }
      // Same pattern as quickDownload: find the included view, then wrap it in its own binding.
      ItemDiscoverQuickBinding binding__quickFavorite = ItemDiscoverQuickBinding.bind(quickFavorite);

      id = R.id.quickLocal;
      View quickLocal = ViewBindings.findChildViewById(rootView, id);
      if (quickLocal == null) {
        break missingId;
      }
      // Same find-then-wrap pattern for the quickLocal include.
      ItemDiscoverQuickBinding binding__quickLocal = ItemDiscoverQuickBinding.bind(quickLocal);

      id = R.id.quickPlaylist;
      View quickPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (quickPlaylist == null) {
        break missingId;
      }
      // Same find-then-wrap pattern for the quickPlaylist include; this is the last of the four
      // nested bindings.
      ItemDiscoverQuickBinding binding__quickPlaylist = ItemDiscoverQuickBinding.bind(quickPlaylist);

      id = R.id.rollText;
      RollTextView rollText = (RollTextView) ViewBindings.findChildViewById(rootView, id);
      if (rollText == null) {
        break missingId;
      }

      id = R.id.rvArtist;
      RecyclerView rvArtist = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvArtist == null) {
        break missingId;
      }

      id = R.id.rvBoard;
      RecyclerView rvBoard = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvBoard == null) {
        break missingId;
      }

      id = R.id.rvCategory;
      RecyclerView rvCategory = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvCategory == null) {
        break missingId;
      }

      id = R.id.rvGuess;
      RecyclerView rvGuess = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvGuess == null) {
        break missingId;
      }

      id = R.id.rvPlatform;
      RecyclerView rvPlatform = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvPlatform == null) {
        break missingId;
      }

      id = R.id.rvRecommend;
      RecyclerView rvRecommend = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvRecommend == null) {
        break missingId;
      }

      id = R.id.scrollDiscover;
      // The scroll container is found as a child like the other views. The FrameLayout root is
      // only cast at the end.
      NestedScrollView scrollDiscover = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollDiscover == null) {
        break missingId;
      }

      id = R.id.slArtist;
      LinearLayout slArtist = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (slArtist == null) {
        break missingId;
      }

      id = R.id.slBoard;
      LinearLayout slBoard = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (slBoard == null) {
        break missingId;
      }

      id = R.id.slCategory;
      LinearLayout slCategory = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (slCategory == null) {
        break missingId;
      }

      id = R.id.slGuess;
      LinearLayout slGuess = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (slGuess == null) {
        break missingId;
      }

      id = R.id.slPlatform;
      LinearLayout slPlatform = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (slPlatform == null) {
        break missingId;
      }

      id = R.id.slRecommend;
      LinearLayout slRecommend = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (slRecommend == null) {
        break missingId;
      }

      id = R.id.tvArtistMore;
      TextView tvArtistMore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvArtistMore == null) {
        break missingId;
      }

      id = R.id.tvBoardMore;
      TextView tvBoardMore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBoardMore == null) {
        break missingId;
      }

      id = R.id.tvCategoryMore;
      TextView tvCategoryMore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryMore == null) {
        break missingId;
      }

      id = R.id.tvGuessMore;
      TextView tvGuessMore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGuessMore == null) {
        break missingId;
      }

      id = R.id.tvRecommendMore;
      TextView tvRecommendMore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendMore == null) {
        break missingId;
      }

      // rootView is never looked up by id; it must be a FrameLayout, or this cast throws
      // ClassCastException. The arguments follow the constructor's parameter order, with the four
      // nested bindings in place of their raw views.
      return new FragmentDiscoverBinding((FrameLayout) rootView, barTitle, content,
          binding__quickDownload, binding__quickFavorite, binding__quickLocal,
          binding__quickPlaylist, rollText, rvArtist, rvBoard, rvCategory, rvGuess, rvPlatform,
          rvRecommend, scrollDiscover, slArtist, slBoard, slCategory, slGuess, slPlatform,
          slRecommend, tvArtistMore, tvBoardMore, tvCategoryMore, tvGuessMore, tvRecommendMore);
    }
    // Reached only through a break. getResourceName turns the numeric id left in id into its
    // resource name for the message, and the method then returns null instead of a binding.
    ErrorLogger.error(
            "Missing required view with ID: ".concat(
            rootView.getResources().getResourceName(id)));
    return null;
  }
}
