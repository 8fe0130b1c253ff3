/*
 * Puts two actions behind one Function0 selected by kind. Kind 0 opens an input dialog prefilled
 * with the current playlist name and hands the submitted text to a TextSubmitAction for the detail
 * fragment. Any other kind treats the source as MainActivity, clears its errorDialogShown flag and
 * runs AppEntryPoint.init again with the activity's application.
 */
package app.mine.playlist;

import android.app.Application;

import dialog.DialogHelper;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import me.brinobex.music.main.MainActivity;
import app.player.AppEntryPoint;

/**
   * kind=0：弹出重命名歌单对话框。
   * 其他：MainActivity 的回调，清除标记并重新初始化 AppEntryPoint。
   */
  public final class RenameOrExitSupplier implements Function0 {
      public final int kind;
      public final Object source;

      public RenameOrExitSupplier(int kind, Object source) {
          this.kind = kind;
          this.source = source;
      }

    @Override
    public final Object invoke() {
    switch (this.kind) {
      case 0:
            PlaylistDetailFragment detailFragment = (PlaylistDetailFragment)this.source;
            DialogHelper.showInputDialog(detailFragment.requireContext(), "重命名歌单", (String)detailFragment.playlistNameLazy.getValue(), new TextSubmitAction(detailFragment), 112);
        return Unit.INSTANCE;
      default:
            MainActivity activity = (MainActivity)this.source;
        activity.errorDialogShown = false;
          Application application = activity.getApplication();
          // state is reset to 0 just before init, so init always sees 0 when called from this
          // path.
          AppEntryPoint.state = 0;
          AppEntryPoint.init(application);
        return Unit.INSTANCE;
    }
  }
  }
