package app.wallpaper;

import android.widget.LinearLayout;

import app.adapter.FoliaViewModelFactory;
import androidx.lifecycle.LifecycleOwnerKt;
import me.brinobex.music.R;

public final class WallpaperRowsBuilder implements vb.l_2 {
    public final WallpaperFragment host;

    public WallpaperRowsBuilder(WallpaperFragment host) {
        this.host = host;
    }

    /**
     * Builds the rows in display order: enable switch, built-in group, local cells loaded
     * asynchronously into that group, then the two album pickers.
     */
    @Override
    public final Object b(Object view) {
        LinearLayout layout = (LinearLayout) view;
        layout.getClass();
        WallpaperFragment fragment = this.host;
        // enableRow is kept so ToggleWallpaperOptionAction can sync its switch later.
        fragment.enableRow = WallpaperFragment.addSettingRow(fragment, layout, R.drawable.ic_wallpaper, "启用壁纸", "关掉只停壁纸，参数原样留着", fragment.settings.enabled, new ToggleWallpaperOptionAction(fragment), 16);
        LinearLayout group = fragment.addGroup(layout);
        fragment.contentLayout = group;
        fragment.addBuiltinSections(group);
        c0.m_2.c(LifecycleOwnerKt.getLifecycleScope(fragment), null, null, new LocalCellsJob(group, fragment, null), 3);
        WallpaperFragment.addSettingRow(fragment, layout, R.drawable.ic_wallpaper, "从相册选图片", "复制进应用后再选，相册里删了也不影响", null, new PickImageAction(fragment), 48);
        WallpaperFragment.addSettingRow(fragment, layout, R.drawable.ic_wallpaper, "从相册选视频", null, null, new FoliaViewModelFactory(1, fragment), 56);
        return hb.t_2.a;
    }
}
