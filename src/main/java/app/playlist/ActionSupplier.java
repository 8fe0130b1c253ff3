/*
 * Supplies a value for a lazy delegate or callback. Type 0 builds a fresh LinearLayoutManager for
 * a PlaylistSheet. Any other type switches a WallpaperFragment out of horizontal mode and returns
 * Unit. ActionTask is the counterpart that switches the same mode back on.
 */
package app.playlist;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import me.brinobex.music.theme.WallpaperLayer;

import app.wallpaper.WallpaperFragment;

// type=0 返回 LinearLayoutManager，其他类型关闭壁纸页的横屏覆盖
public final class ActionSupplier implements Function0 {
    public final int type;
    public final Fragment target;

    /**
     * 构造函数
     *
     * @param type 类型标识：0 = 列表布局管理器，其他 = 关闭横屏覆盖
     * @param target 目标 Fragment / Sheet 实例
     */
    public ActionSupplier(int type, Fragment target) {
        this.type = type;
        this.target = target;
    }

    /**
     * 执行目标 Fragment 中的对应逻辑
     *
     * @return type=0 → LinearLayoutManager；其他 → Unit.INSTANCE
     */
    @Override
    public Object invoke() {
        if (this.type == 0) {
            PlaylistSheet sheet = (PlaylistSheet) this.target;
            // 返回一个配置好的 LinearLayoutManager 给列表使用
            return new LinearLayoutManager(sheet.requireContext());
        } else {
            final WallpaperFragment wallpaperFragment = (WallpaperFragment) this.target;
            // The guard makes repeated calls harmless: labels and preview are refreshed only when
            // the flag actually changes from true to false.
            if (wallpaperFragment.horizontal) {
                wallpaperFragment.horizontal = false;
                WallpaperLayer wallpaperLayer = wallpaperFragment.themeView;
                if (wallpaperLayer != null) {
                    wallpaperLayer.setLandscapeOverride(false);
                }
                wallpaperFragment.refreshLabels();
                wallpaperFragment.refreshPreview();
            }
            return Unit.INSTANCE;
        }
    }
}
