/*
 * Callback that opens a leaderboard for the LxLeaderboard.Entry passed first, handing entry.board
 * to PluginDetailLauncher.openBoard with the fragment's context. When that returns false, a short
 * toast is shown. The second argument is ignored and Unit is returned.
 */
package app.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.lx.LxLeaderboard;
import app.plugin.PluginDetailLauncher;

public final class SourceAvailabilityAction implements Function2 {
    public final HomeFragment fragment;

    public SourceAvailabilityAction(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        LxLeaderboard.Entry entry = (LxLeaderboard.Entry) arg1;
        LxLeaderboard.Source source = entry.source;
        boolean success = PluginDetailLauncher.openBoard(this.fragment.requireContext(), entry.board);
        if (!success) {
            com.blankj.utilcode.util.ToastUtils.showShort("\u8fd8\u6ca1\u6709\u53ef\u7528\u97f3\u6e90\uff0c\u8bf7\u5148\u5728\u300c\u6211\u7684-\u63d2\u4ef6\u300d\u91cc\u5b89\u88c5\u5e76\u542f\u7528\u843d\u96ea\u63d2\u4ef6");
        }
        return Unit.INSTANCE;
    }
}
