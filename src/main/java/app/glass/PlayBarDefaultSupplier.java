/*
 * Supplies a value chosen by kind: kind 0 returns the player controller that AppEntryPoint gives
 * for the CommonApp application at call time, and every other kind returns DefaultValues.DEFAULT.
 */
package app.glass;

import android.app.Application;

import app.player.AppEntryPoint;
import top.wangchenyan.common.CommonApp;
import kotlin.jvm.functions.Function0;
import me.brinobex.music.widget.PlayBar;
import query.QueryHolder;
import search.SearchQuery;
import values.DefaultValues;

public final class PlayBarDefaultSupplier implements Function0 {
    public final int kind;

    public PlayBarDefaultSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                int flag = PlayBar.defaultFlag;
                Application application = CommonApp.getApp();
                return AppEntryPoint.getPlayerController(application);
            default:
                SearchQuery searchQuery = QueryHolder.query;
                return DefaultValues.DEFAULT;
        }
    }
}
