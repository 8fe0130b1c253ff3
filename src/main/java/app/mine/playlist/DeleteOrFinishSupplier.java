/*
 * Chooses by kind between confirming a playlist deletion and closing the app's task.
 * PlaylistMenuClickListener builds it with kind 0 for its delete option. The confirmation text is
 * built from the lazily loaded playlist name and the current song count, and the confirm action is
 * a DeleteOrCreateSupplier of kind 0.
 */
package app.mine.playlist;

import android.app.Activity;

import dialog.DialogHelper;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import me.brinobex.music.main.MainActivity;

  /**
   * kind=0：弹出删除歌单确认框。
   * 其他：结束 MainActivity 所在的整个任务。
   */
  public final class DeleteOrFinishSupplier implements Function0 {
      public final int kind;
      public final Object source;

      public DeleteOrFinishSupplier(int kind, Object source) {
          this.kind = kind;
          this.source = source;
      }

      @Override
    public final Object invoke() {
          int index = kind;
        switch (index) {
            case 0:
                PlaylistDetailFragment detailFragment = (PlaylistDetailFragment)source;
                // For a playlist named Rock with 12 songs the body reads 删除「Rock」？歌单里的 12
                // 首歌不会从别处消失。
                DialogHelper.showConfirmDialog(detailFragment.requireContext(), "删除歌单", "删除「" + (String)detailFragment.playlistNameLazy.getValue() + "」？歌单里的 " + detailFragment.songs.size() + " 首歌不会从别处消失。", "删除", new DeleteOrCreateSupplier(detailFragment, 0), 16);
                return Unit.INSTANCE;
            default:
        Activity activity = (MainActivity)source;
        int page = MainActivity.currentPage;
        // finishAffinity closes this activity and every activity below it in the current task that
        // shares its affinity.
        activity.finishAffinity();
        return Unit.INSTANCE;
        }
  }
  }
