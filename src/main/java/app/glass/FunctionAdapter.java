/*
 * Implements one Function1 whose behaviour is picked by the int kind passed in with its target.
 * Kind 0 treats the target as a GlassBarLayout and the argument as a weak reference, and returns
 * whether that reference is cleared or points at the layout. Every other kind treats the target as
 * a PlaylistTabFragment and the argument as a PluginSheet, opens its detail through
 * PluginDetailLauncher, and shows a short toast when that call returns false.
 */
package app.glass;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import me.brinobex.music.widget.GlassBarLayout;

import playlist.PlaylistTabFragment;

import app.plugin.PluginSheet;
import app.plugin.PluginDetailLauncher;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.fragment.app.Fragment;
import com.blankj.utilcode.util.ToastUtils;

/** 按 [kind] 分派：0 判断弱引用是否已空或指向该玻璃栏；其余把条目交给 [TrackPlayer]，失败时提示。 */
public final class FunctionAdapter implements Function1 {
    public final int kind;
    public final Object target;

    public FunctionAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object o) {
        switch (this.kind) {
            case 0:
                {
                    GlassBarLayout layout = (GlassBarLayout) this.target;
                    Reference reference = (WeakReference) o;
                    // Cleared references also return true, so using this as a removal predicate
                    // prunes dead entries too.
                    return reference.get() == null || reference.get() == layout;
                }
            default:
                {
                    Fragment fragment = (PlaylistTabFragment) this.target;
                    PluginSheet track = (PluginSheet) o;
                    // The call receives the fragment's activity, the literal "playlist", and the
                    // sheet's lxKey, title, artist, coverUrl and raw fields.
                    if (!PluginDetailLauncher.openDetail(fragment.requireActivity(), "playlist", track.lxKey, track.title, track.artist, track.coverUrl, track.raw)) {
                        ToastUtils.showShort("\u8fd8\u6ca1\u6709\u53ef\u7528\u97f3\u6e90\uff0c\u8bf7\u5148\u5728\u300c\u6211\u7684-\u63d2\u4ef6\u300d\u91cc\u5b89\u88c5\u5e76\u542f\u7528\u843d\u96ea\u63d2\u4ef6");
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
