/*
 * Binds one item_discover_sheet row. inflate creates it, optionally adds it to a parent and hands
 * it to bind, which fetches a cover image and five text views by id in a fixed order. If any of
 * them is absent, bind logs the resource name of the first missing id through ErrorLogger and
 * returns null. Callers of inflate or bind must therefore handle a null binding.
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

import me.brinobex.music.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import util.ErrorLogger;

public final class DiscoverSheetItemBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * The field names drop the prefixes of their ids: cover is found under ivCover, and the text
   * fields come from tvBadge, tvSource, tvSubTitle (with a capital T), tvTag and tvTitle.
   */
  public final ImageView cover;

  public final TextView badge;

  public final TextView source;

  public final TextView subtitle;

  public final TextView tag;

  public final TextView title;

  public DiscoverSheetItemBinding(@NonNull final LinearLayout rootView,
      @NonNull final ImageView cover, @NonNull final TextView badge, @NonNull final TextView source,
      @NonNull final TextView subtitle, @NonNull final TextView tag, @NonNull final TextView title) {
    this.rootView = rootView;
    this.cover = cover;
    this.badge = badge;
    this.source = source;
    this.subtitle = subtitle;
    this.tag = tag;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  public static DiscoverSheetItemBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DiscoverSheetItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is false here so the inflater returns the item's own root rather than the
    // parent. When attachToParent is true, the root is added by hand before binding and stays
    // added even if bind then returns null.
    final View root = inflater.inflate(R.layout.item_discover_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only the first missing id is ever reported. For example, a row that lacks both tvTag and
   * tvTitle is logged as missing tvTag, because that lookup runs first.
   */
  public static DiscoverSheetItemBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      id = R.id.ivCover;
      final ImageView cover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.tvBadge;
      final TextView badge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.tvSource;
      final TextView source = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (source == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      final TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.tvTag;
      final TextView tag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      final TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; rootView must also be a LinearLayout for this
      // cast to pass.
      return new DiscoverSheetItemBinding((LinearLayout) rootView, cover, badge, source, subtitle, tag, title);
    }
    ErrorLogger.logError("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
