package app.home;

import app.plugin.PluginDetailLauncher;
import app.plugin.PluginSheet;

public final class PlaylistPlayAction implements vb.p_2 {
    public final HomeFragment fragment;

    public PlaylistPlayAction(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object j(Object arg1, Object arg2) {
        PluginSheet sheet = (PluginSheet) arg1;
        // The sheet's fields, including raw, pass through unchanged under the "playlist" type.
        boolean success = PluginDetailLauncher.openDetail(
                this.fragment.f0(), "playlist",
                sheet.lxKey,
                sheet.title,
                sheet.buildSubtitle(),
                sheet.coverUrl,
                sheet.raw
        );
        // When openDetail reports failure, a fixed message goes to j_2.c; there is no retry and
        // unit is still returned.
        if (!success) {
            com.google.gson.internal.j_2.c("\u8fd8\u6ca1\u6709\u53ef\u7528\u97f3\u6e90\uff0c\u8bf7\u5148\u5728\u300c\u6211\u7684-\u63d2\u4ef6\u300d\u91cc\u5b89\u88c5\u5e76\u542f\u7528\u843d\u96ea\u63d2\u4ef6");
        }
        return hb.t_2.a;
    }
}
