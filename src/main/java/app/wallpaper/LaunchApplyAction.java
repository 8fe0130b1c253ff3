package app.wallpaper;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Starts UseOnlineWallpaperJob for the captured item in the fragment's lifecycle scope.
 */
public final class LaunchApplyAction implements Function0 {
    public final WallpaperFragment owner;
    public final OnlineWallpaper item;

    public LaunchApplyAction(WallpaperFragment owner, OnlineWallpaper item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        WallpaperFragment owner = this.owner;
        c0.m_2.c(LifecycleOwnerKt.getLifecycleScope(owner), null, null, new UseOnlineWallpaperJob(owner, this.item, null), 3);
        return Unit.INSTANCE;
    }
}
