/*
 * Zero-argument callback that starts an UseOnlineWallpaperJob for one online wallpaper on the
 * owning fragment and returns Unit; nothing from the job is passed back through this callback.
 */
package app.wallpaper;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;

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
        new UseOnlineWallpaperJob(owner, this.item).start();
        return Unit.INSTANCE;
    }
}
