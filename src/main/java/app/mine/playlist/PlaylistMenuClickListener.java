/*
 * Opens a cancelable bottom sheet titled with the playlist name and offering two actions. Rename
 * is backed by RenameOrExitSupplier kind 0. Delete is backed by DeleteOrFinishSupplier kind 0,
 * which shows its own confirmation before anything is removed. The options reach the sheet through
 * a ChoiceAdapter set as the custom view of a DialogBuilder that uses AppItemsDialogBinding, and
 * BottomSheetPresenter shows the result.
 */
package app.mine.playlist;

import android.content.Context;
import android.view.View;

import ui.binding.AppItemsDialogBinding;
import dialog.BottomSheetPresenter;
import dialog.ChoiceAdapter;
import dialog.DialogHelper;
import dialog2.DialogBuilder;
import kotlin.jvm.internal.Reflection;
import kotlin.collections.CollectionsKt;

import java.util.List;

/**
   * 歌单操作弹窗：重命名/删歌单。
   */
  public final class PlaylistMenuClickListener implements View.OnClickListener {
      public final PlaylistDetailFragment fragment;

      public PlaylistMenuClickListener(PlaylistDetailFragment fragment) { this.fragment = fragment; }

      @Override
    public final void onClick(View v) {
          PlaylistDetailFragment fragment = this.fragment;
          Context context = fragment.requireContext();
          String title = (String)fragment.playlistNameLazy.getValue();
          // Each Option takes a label, an optional subtitle, a false flag and the action; only the
          // delete entry has a subtitle.
          DialogHelper.Option[] optionArray = new DialogHelper.Option[]{new DialogHelper.Option("重命名", (String)null, false, new RenameOrExitSupplier(0, fragment)), new DialogHelper.Option("删除歌单", "歌单里的歌不会从别处消失", false, new DeleteOrFinishSupplier(0, fragment))};
          List options = CollectionsKt.listOf(optionArray);
          if (options.isEmpty()) {
              return;
          }

          DialogBuilder builder = new DialogBuilder(context);
          builder.title = title;
          ChoiceAdapter adapter = new ChoiceAdapter(context, options);
          builder.setCustomView(Reflection.getOrCreateKotlinClass(AppItemsDialogBinding.class), adapter);
          builder.cancelable = true;
          BottomSheetPresenter.show(builder);
      }
  }
