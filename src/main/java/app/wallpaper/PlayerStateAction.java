/*
 * Two-argument callback chosen by kind. Kind 0 turns a settings value and an int into a
 * WallpaperSettings copy for a WallpaperFragment. Any other kind opens a PluginSheet's detail
 * screen as a playlist from a HomeFragment. The owner must be the fragment type that its kind
 * expects, or the cast throws.
 */
package app.wallpaper;

import app.home.HomeFragment;
import app.plugin.PluginDetailLauncher;
import app.plugin.PluginSheet;
import top.wangchenyan.common.ui.fragment.BaseFragment;
import com.blankj.utilcode.util.ToastUtils;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class PlayerStateAction implements Function2 {
    public final BaseFragment owner;
    public final int kind;


    public PlayerStateAction(BaseFragment basefragment, int i) {
        kind = i;
        owner = basefragment;
    }



    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0: {
                WallpaperSettings wallpapersettings = (WallpaperSettings) obj;
                int i = (Integer) obj2;
                wallpapersettings.getClass();
                WallpaperFragment wallpaperfragment = (WallpaperFragment) owner;
                // i goes into one of two argument slots depending on horizontal, with 0 in the
                // other, and the trailing argument switches on the same flag. These slots differ
                // from the ones ActionRunner fills.
                return WallpaperSettings.copy(wallpapersettings, false, null, null, 0, 0, 0, wallpaperfragment.horizontal ? 0 : i, 0, 0, wallpaperfragment.horizontal ? i : 0, 0, 0, null, 0, null, 0, 0, 0, 0, false, wallpaperfragment.horizontal ? 1048063 : 1048511);
            }
            default: {
                PluginSheet pluginsheet = (PluginSheet) obj;
                ((Integer) obj2).getClass();
                pluginsheet.getClass();
                // openDetail's boolean result decides the outcome: when it returns false, a short
                // toast is shown instead. The int argument is only null-checked.
                if (!PluginDetailLauncher.openDetail(((HomeFragment) owner).requireContext(), "playlist", pluginsheet.lxKey, pluginsheet.title, pluginsheet.buildSubtitle(), pluginsheet.coverUrl, pluginsheet.raw)) {
                    ToastUtils.showShort("\u8fd8\u6ca1\u6709\u53ef\u7528\u97f3\u6e90\uff0c\u8bf7\u5148\u5728\u300c\u6211\u7684-\u63d2\u4ef6\u300d\u91cc\u5b89\u88c5\u5e76\u542f\u7528\u843d\u96ea\u63d2\u4ef6");
                }
                return Unit.INSTANCE;
            }
        }
    }
}
