/*
 * Handles a tap on a leaderboard entry in the home ranking grid. It asks PluginDetailLauncher to
 * open the entry's board, and when that call returns false it shows a short toast asking the user
 * to install and enable a plugin first.
 */
package app.home2;

import com.blankj.utilcode.util.ToastUtils;

import kotlin.Unit;

import app.plugin.PluginDetailLauncher;

import app.lx.LxLeaderboard;

import kotlin.jvm.functions.Function1;

public final class AudioSourceValidator implements Function1 {
    public final HomeFragment fragment;

    public AudioSourceValidator(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object immutableList) {
        LxLeaderboard.Entry entry = (LxLeaderboard.Entry) immutableList;
        if (!PluginDetailLauncher.openBoard(fragment.requireContext(), entry.board)) {
            ToastUtils.showShort("还没有可用音源，请先在「我的-插件」里安装并启用落雪插件");
        }
        return Unit.INSTANCE;
    }
}
