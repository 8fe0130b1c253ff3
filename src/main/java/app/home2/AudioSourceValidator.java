package app.home2;

import com.google.gson.internal.j_2;

import kotlin.Unit;

import app.plugin.PluginDetailLauncher;

import app.lx.LxLeaderboard;

import functions.Consumer;

/**
 * Click handler for a leaderboard entry.
 */
public final class AudioSourceValidator implements Consumer {
    public final HomeFragment fragment;

    public AudioSourceValidator(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object immutableList) {
        LxLeaderboard.Entry entry = (LxLeaderboard.Entry) immutableList;
        // When openBoard returns false, the user is asked to install and enable a plugin first;
        // Unit is returned either way.
        if (!PluginDetailLauncher.openBoard(fragment.f0(), entry.board)) {
            j_2.c("还没有可用音源，请先在「我的-插件」里安装并启用落雪插件");
        }
        return Unit.INSTANCE;
    }
}
