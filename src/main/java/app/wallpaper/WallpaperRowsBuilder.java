/*
 * Fills a LinearLayout with the wallpaper screen's rows. It adds an enable switch bound to
 * ToggleWallpaperOptionAction and a group that receives the built-in sections followed by cells
 * added through LocalCellsJob. It then adds rows for picking an image or a video from the gallery.
 * The enable row is kept on the fragment so ToggleWallpaperOptionAction can later sync its switch.
 */
package app.wallpaper;

import android.widget.LinearLayout;

import app.adapter.FoliaViewModelFactory;
import androidx.lifecycle.LifecycleOwnerKt;
import me.brinobex.music.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;

public final class WallpaperRowsBuilder implements Function1 {
    public final WallpaperFragment host;

    public WallpaperRowsBuilder(WallpaperFragment host) {
        this.host = host;
    }

    @Override
    public final Object invoke(Object view) {
        LinearLayout layout = (LinearLayout) view;
        layout.getClass();
        WallpaperFragment fragment = this.host;
        // The switch starts from the fragment's current enabled flag.
        fragment.enableRow = WallpaperFragment.addSettingRow(fragment, layout, R.drawable.ic_wallpaper, "启用壁纸", "关掉只停壁纸，参数原样留着", fragment.settings.enabled, new ToggleWallpaperOptionAction(fragment), 16);
        LinearLayout group = fragment.addGroup(layout);
        fragment.contentLayout = group;
        // Built-in sections are added to the group before LocalCellsJob is started on it.
        fragment.addBuiltinSections(group);
        new LocalCellsJob(group, fragment).start();
        // The subtitle says the picture is copied into the app first, which matches
        // ImportWallpaperJob writing its own cache copy.
        WallpaperFragment.addSettingRow(fragment, layout, R.drawable.ic_wallpaper, "从相册选图片", "复制进应用后再选，相册里删了也不影响", null, new PickImageAction(fragment), 48);
        WallpaperFragment.addSettingRow(fragment, layout, R.drawable.ic_wallpaper, "从相册选视频", null, null, new FoliaViewModelFactory(1, fragment), 56);
        return Unit.INSTANCE;
    }
}
