/*
 * Routes from ImportFragment's platform entry to the platform-import page, building the request
 * with the fragment's context.
 */
package app.mine.playlist;

import android.net.Uri;
import android.view.View;

import app.router.RouteRequest;
import app.router.Router;

/**
 * 第三方平台导入入口。
 * 点击跳转到平台导入页。
 */
public final class PlatformImportClickListener implements View.OnClickListener {
    public final ImportFragment fragment;

    public PlatformImportClickListener(ImportFragment fragment) { this.fragment = fragment; }

    @Override
    public final void onClick(View v) {
        // Does nothing while the fragment's importing flag is set.
        if (fragment.importing) return;
        RouteRequest.Builder request = Router.requestBuilder(fragment.requireContext());
        request.uri = Uri.parse("/playlist/platform_import");
        request.dispatch();
    }
}
