/*
 * Function0 whose target type depends on action. Action 0 builds a PlayingLyricLoader for a
 * FoliaPlayingActivity. Action 1 launches a WallpaperFragment's video picker. Any other value
 * tells a BaseSongListFragment to load its data.
 */
package app.adapter;

import android.view.animation.PathInterpolator;

import androidx.lifecycle.LifecycleOwnerKt;

import app.songlist.BaseSongListFragment;
import app.wallpaper.WallpaperFragment;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import me.brinobex.music.main.playing.FoliaPlayingActivity;
import me.brinobex.music.main.playing.LyricsUpdater;
import me.brinobex.music.main.playing.SubtitleUpdater;

public final class FoliaViewModelFactory implements Function0 {
    public final int action;
    public final Object target;

    public FoliaViewModelFactory(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                FoliaPlayingActivity foliaPlayingActivity = (FoliaPlayingActivity) this.target;
                PathInterpolator interpolator = FoliaPlayingActivity.interpolator;
                // The loader is tied to the activity's lifecycle scope. Its two updaters are built
                // with the activity plus the names and JVM descriptors of showLyrics(List) and
                // setLrcLabel(String), which link them to those activity methods.
                return new PlayingLyricLoader(foliaPlayingActivity, LifecycleOwnerKt.getLifecycleScope(foliaPlayingActivity), new LyricsUpdater(1, foliaPlayingActivity, FoliaPlayingActivity.class, "showLyrics", "showLyrics(Ljava/util/List;)V", 0), new SubtitleUpdater(1, foliaPlayingActivity, FoliaPlayingActivity.class, "setLrcLabel", "setLrcLabel(Ljava/lang/String;)V", 0));
            case 1:
                ((WallpaperFragment) this.target).videoPicker.launch("video/*");
                return Unit.INSTANCE;
            // Returns Unit once loadData has been called on the fragment.
            default:
                ((BaseSongListFragment) this.target).loadData();
                return Unit.INSTANCE;
        }
    }
}
