/*
 * Two-argument callback that opens a plugin detail screen of type "playlist" for the PluginSheet
 * passed first; the second argument is ignored. It forwards the sheet's lxKey, title, built
 * subtitle, cover URL and raw data to PluginDetailLauncher.openDetail.
 */
package app.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.plugin.PluginDetailLauncher;
import app.plugin.PluginSheet;

public final class PlaylistPlayAction implements Function2 {
    public final HomeFragment fragment;

    public PlaylistPlayAction(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        PluginSheet sheet = (PluginSheet) arg1;
        boolean success = PluginDetailLauncher.openDetail(
                this.fragment.requireContext(), "playlist",
                sheet.lxKey,
                sheet.title,
                sheet.buildSubtitle(),
                sheet.coverUrl,
                sheet.raw
        );
        // When openDetail returns false, a short toast is shown. Unit is returned in both cases.
        if (!success) {
            com.blankj.utilcode.util.ToastUtils.showShort("\u8fd8\u6ca1\u6709\u53ef\u7528\u97f3\u6e90\uff0c\u8bf7\u5148\u5728\u300c\u6211\u7684-\u63d2\u4ef6\u300d\u91cc\u5b89\u88c5\u5e76\u542f\u7528\u843d\u96ea\u63d2\u4ef6");
        }
        return Unit.INSTANCE;
    }
}
