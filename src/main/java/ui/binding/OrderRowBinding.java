/*
 * Wraps the item_order_row layout, whose root is a LinearLayoutCompat with two image views, a
 * switch and three text views beneath it. inflate builds the tree without attaching it, optionally
 * adds it to the parent, then passes it to bind. bind finds each child by id in a fixed order and
 * constructs the binding only once all six are present. A missing child makes bind log its
 * resource name and return null instead of throwing.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;

import me.brinobex.music.R;
import util.ErrorLogger;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OrderRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivOrderDown;

  @NonNull
  public final AppCompatImageView ivOrderUp;

  @NonNull
  public final SwitchCompat swOrder;

  @NonNull
  public final TextView tvOrderIndex;

  @NonNull
  public final TextView tvOrderSubtitle;

  @NonNull
  public final TextView tvOrderTitle;

  /**
   * Parameter order matches the field order and the lookup order in bind. Swapping two arguments
   * of the same type, such as the two image views or the three text views, would compile but bind
   * the wrong views.
   */
  public OrderRowBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivOrderDown, @NonNull AppCompatImageView ivOrderUp,
      @NonNull SwitchCompat swOrder, @NonNull TextView tvOrderIndex,
      @NonNull TextView tvOrderSubtitle, @NonNull TextView tvOrderTitle) {
    this.rootView = rootView;
    this.ivOrderDown = ivOrderDown;
    this.ivOrderUp = ivOrderUp;
    this.swOrder = swOrder;
    this.tvOrderIndex = tvOrderIndex;
    this.tvOrderSubtitle = tvOrderSubtitle;
    this.tvOrderTitle = tvOrderTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root gets no layout params from a parent and stays
   * detached.
   */
  public static OrderRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static OrderRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_order_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OrderRowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // id is assigned before each lookup, so after a break it still holds the id that failed.
      // Here, if ivOrderDown is absent, the logged name is that of R.id.ivOrderDown.
      id = R.id.ivOrderDown;
      AppCompatImageView ivOrderDown = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivOrderDown == null) {
        break missingId;
      }

      id = R.id.ivOrderUp;
      AppCompatImageView ivOrderUp = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivOrderUp == null) {
        break missingId;
      }

      id = R.id.swOrder;
      SwitchCompat swOrder = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (swOrder == null) {
        break missingId;
      }

      id = R.id.tvOrderIndex;
      TextView tvOrderIndex = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOrderIndex == null) {
        break missingId;
      }

      id = R.id.tvOrderSubtitle;
      TextView tvOrderSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOrderSubtitle == null) {
        break missingId;
      }

      id = R.id.tvOrderTitle;
      TextView tvOrderTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTitle == null) {
        break missingId;
      }

      // The unchecked cast requires the layout root to be a LinearLayoutCompat. Any other root
      // type throws ClassCastException here rather than being logged.
      return new OrderRowBinding((LinearLayoutCompat) rootView, ivOrderDown, ivOrderUp, swOrder,
          tvOrderIndex, tvOrderSubtitle, tvOrderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ErrorLogger.error("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
