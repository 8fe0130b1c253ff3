/*
 * Runs a deferred action chosen by type. Type 0 clears the playback queue through the
 * PlaylistSheet's controller, dismisses the sheet and finishes both playing activities. Any other
 * type puts a WallpaperFragment into horizontal mode with a landscape override on its theme view.
 * Both branches return Unit, so it can serve as a Function0 callback, as in the clear-confirmation
 * dialog.
 */
package app.playlist;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ActivityUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import me.brinobex.music.main.playing.FoliaPlayingActivity;
import me.brinobex.music.main.playing.PlayingActivity;
import me.brinobex.music.theme.WallpaperLayer;

import app.player.PlayerControllerImpl;
import app.player.PlayerControls;

import app.wallpaper.WallpaperFragment;

// type=0 清空播放列表，其他类型开启壁纸页的横屏覆盖
public final class ActionTask implements Function0 {

    public final int type;
    public final Fragment target;

    /**
     * 构造函数，初始化类型和目标对象
     *
     * @param type 类型标识：0 表示清空播放列表，其他表示水平模式切换逻辑
     * @param target 目标 Fragment 实例（PlaylistSheet 或 WallpaperFragment）
     */
    public ActionTask(int type, Fragment target) {
        this.type = type;
        this.target = target;
    }

    /**
     * 执行目标 Fragment 中的对应逻辑
     *
     * @return 始终返回 Unit.INSTANCE（Kotlin 中表示无返回值）
     */
    @Override
    public Object invoke() {
        if (this.type == 0) {
            // 1. 强转为 PlaylistSheet
            PlaylistSheet playlistSheet = (PlaylistSheet) this.target;
            // 2. 获取播放控制器并清空播放列表
            PlayerControls playerController = playlistSheet.getPlayerController();
            ((PlayerControllerImpl) playerController).clearPlaylist();
            // The queue is cleared first, and only then is the sheet dismissed and the two playing
            // activities finished.
            playlistSheet.dismiss();
            ActivityUtils.finishActivity(PlayingActivity.class);
            ActivityUtils.finishActivity(FoliaPlayingActivity.class);
            return Unit.INSTANCE;
        } else {
            // 3. 强转为 WallpaperFragment，切换水平模式
            final WallpaperFragment wallpaperFragment = (WallpaperFragment) this.target;
            // Only a change from false to true updates the theme view and refreshes labels and
            // preview. A null themeView still lets the flag change and both refreshes go through.
            if (!wallpaperFragment.horizontal) {
                wallpaperFragment.horizontal = true;
                WallpaperLayer themeView = wallpaperFragment.themeView;
                if (themeView != null) {
                    themeView.setLandscapeOverride(true);
                }
                wallpaperFragment.refreshLabels();
                wallpaperFragment.refreshPreview();
            }
            return Unit.INSTANCE;
        }
    }
}
