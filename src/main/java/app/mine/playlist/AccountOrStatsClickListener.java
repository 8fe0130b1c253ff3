/*
 * Handles a click in one of two modes fixed at construction, and each branch casts the target
 * without checking, so the mode must match the fragment passed in. Mode 0 expects an
 * ImportFragment: it either routes to /account or launches a SyncTask coroutine in the fragment's
 * lifecycle scope. Any other mode expects a HomeFragment and reloads its PlaylistTagViewModel with
 * the current mode and selected tag.
 */
package app.mine.playlist;

import android.net.Uri;
import android.view.View;

import account.ui.AccountManager;
import top.wangchenyan.common.ui.fragment.BaseFragment;
import kotlinx.coroutines.BuildersKt;
import playlist.HomeFragment;
import app.router.RouteRequest;
import app.router.Router;
import tag.PlaylistTag;
import tag.PlaylistTagViewModel;

/**
   * mode 0：从远端拉歌单。点击时自动检测登录状态：
   * - 已登录 → 直接拉取
   * - 未登录 → toast 提示 + 跳转到账号页面
   * 其他：按当前模式和标签重新加载，并递增刷新计数。
   */
  public final class AccountOrStatsClickListener implements View.OnClickListener {
      public final int mode;
      public final BaseFragment target;

      public AccountOrStatsClickListener(BaseFragment target, int mode) {
          this.mode = mode;
          this.target = target;
      }

      @Override
    public final void onClick(View v) {
          switch (this.mode) {
              case 0: {
                  ImportFragment fragment = (ImportFragment) this.target;
                  // A click during an import does nothing, so the cloud pull cannot start while
                  // importing is true.
                  if (fragment.importing) return;
                  if (!AccountManager.isLoggedIn()) {
                      com.blankj.utilcode.util.ToastUtils.showShort("请先登录账号");
                      RouteRequest.Builder request = Router.requestBuilder(fragment.requireContext());
                      request.uri = Uri.parse("/account");
                      request.dispatch();
                  } else {
                      // The coroutine is bound to the fragment's lifecycle scope, so it is
                      // cancelled when that lifecycle is destroyed.
                      BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(fragment), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SyncTask(fragment, null));
                  }
                  break;
              }
              default: {
                  HomeFragment fragment = (HomeFragment) this.target;
                  PlaylistTagViewModel viewModel = fragment.getViewModel();
                  int displayMode = ((Number)viewModel.mode.getValue()).intValue();
                  PlaylistTag currentTag = (PlaylistTag)viewModel.selectedTagState.getValue();
                  viewModel.load(displayMode, currentTag);
                  // Incrementing refreshTick after load makes the tick change on every click even
                  // when mode and tag are unchanged, e.g. 3 becomes 4.
                  viewModel.refreshTick.setValue(((Number)viewModel.refreshTick.getValue()).intValue() + 1);
              }
          }
    }
}
