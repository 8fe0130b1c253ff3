/*
 * The mode picks the target type, and a target that does not match the mode's cast throws
 * ClassCastException on click. Mode 0 treats the target as ImportFragment and launches its
 * registered document picker. Any other mode treats it as HomeFragment and routes to /ranking
 * using the fragment's activity as the context.
 */
package app.mine.playlist;

import android.net.Uri;
import android.view.View;

import top.wangchenyan.common.ui.fragment.BaseFragment;
import androidx.fragment.app.Fragment;
import app.home.HomeFragment;
import app.router.RouteRequest;
import app.router.Router;

/**
 * mode 0：备份文件入口，点击直接弹文件选择；
 * 其他：首页跳转到排行榜。
 */
public final class PickFileOrRankingClickListener implements View.OnClickListener {
    public final int mode;
    public final BaseFragment target;

    public PickFileOrRankingClickListener(BaseFragment target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0: {
                ImportFragment fragment = (ImportFragment) this.target;
                if (fragment.importing) return;
                fragment.filePicker.launch(new String[]{"*/*"});
                break;
            }
            default: {
                Fragment fragment = (HomeFragment) this.target;
                RouteRequest.Builder request = Router.requestBuilder(fragment.requireActivity());
                request.uri = Uri.parse("/ranking");
                request.dispatch();
            }
        }
    }
}
