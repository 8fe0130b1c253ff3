/*
 * Screen offering three import sources: a third-party platform, a backup file, and cloud data for
 * the signed-in account. The click listeners for all three entries are attached in onLazyCreate,
 * and each returns early while the public importing flag is set. The backup entry opens the
 * document picker registered in the constructor, and the picker's result goes to
 * UriSelectionHandler. onResume rewrites the account line, so coming back from the account page
 * shows the current login state.
 */
package app.mine.playlist;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import account.ui.AccountManager;
import ui.binding.PlaylistImportBinding;
import androidx.activity.result.contract.ActivityResultContracts;
import dialog.DialogHelper;
import androidx.activity.result.ActivityResultLauncher;
import kotlin.jvm.functions.Function0;
import app.likesong.LikeSongProcessor;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import app.ui.LazyViewBinding;

public final class ImportFragment extends HiltFragmentWrapperBase {
    public LikeSongProcessor loader;
    /**
     * The three entry listeners check this and ignore clicks while it is true.
     */
    public boolean importing;
    public final LazyViewBinding binding = new LazyViewBinding(Reflection.getOrCreateKotlinClass(PlaylistImportBinding.class), new InflaterProvider());
    public final ActivityResultLauncher filePicker;

    public ImportFragment() {
        super();
        // registerForActivityResult must be called before the fragment is created, which is why
        // the launcher is registered in the constructor and not in onLazyCreate.
        this.filePicker = registerForActivityResult(new ActivityResultContracts.OpenDocument(), new UriSelectionHandler(this));
    }

  /**
   * 显示导入结果弹窗。
   */
  public static final void showImportResult(ImportFragment fragment, String summary, String details) {
      // Summary and details are joined with a newline into one dialog body.
      DialogHelper.showInfoDialog(fragment.requireContext(), "导入完成", summary + "\n" + details);
  }

  @Override
    public final void onResume() {
        super.onResume();
        // An empty id shows the not-logged-in prompt; otherwise the text is 已登录 · ID: followed by
        // the id.
        String userId = AccountManager.INSTANCE.getUserId();
        ((PlaylistImportBinding)this.binding.getValue()).tvCloudAccount.setText(userId.length() == 0 ? "未登录，点击后先去登录再拉取云端数据" : "已登录 · ID: " + userId);
    }

    @Override
    public final View getRootView() {
        LinearLayout root = ((PlaylistImportBinding)this.binding.getValue()).rootView;
        return root;
    }

    @Override
    public final void onLazyCreate() {
        // The cloud and backup entries use mode 0 of their shared listeners, the branches that
        // cast the target to ImportFragment.
        super.onLazyCreate();
        ((PlaylistImportBinding)this.binding.getValue()).entryPlatform.setOnClickListener(new PlatformImportClickListener(this));
        ((PlaylistImportBinding)this.binding.getValue()).entryBackup.setOnClickListener(new PickFileOrRankingClickListener(this, 0));
        ((PlaylistImportBinding)this.binding.getValue()).entryCloud.setOnClickListener(new AccountOrStatsClickListener(this, 0));
    }

    /**
     * Defers getLayoutInflater until the binding calls invoke, since the binding field is created
     * along with the fragment, before it has a host.
     */
    private final class InflaterProvider extends Lambda implements Function0 {
        InflaterProvider() {
            super(0);
        }

        @Override
        public final Object invoke() {
            LayoutInflater inflater = ImportFragment.this.getLayoutInflater();
            return inflater;
        }
    }
}
