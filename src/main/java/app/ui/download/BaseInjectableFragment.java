package app.ui.download;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.y0;

import app.songlist.BaseSongListFragment;

/**
 * Hilt 注入基类：为 Fragment 提供组件 Context 包装、组件管理器，并在 attach 时完成一次注入。
 */
public abstract class BaseInjectableFragment extends BaseSongListFragment
    implements eb.c_2 {

    /**
     * Created once by initComponentContext and kept afterwards. v() returns this wrapper rather
     * than the host context.
     */
    public cb.g_2 componentContext; // Fragment 自己拥有的 Context 包装器
    public boolean needsContextFix = false;
    public volatile cb.e_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void L(Activity activity) {
        G = true;
        // This passes on the first attach, or when the activity is the one already under the
        // wrapper. A different activity means the fragment was retained.
        eb.d_2.a(
                componentContext == null || cb.e_2.b(componentContext) == activity,
                "onAttach called multiple times with different Context!"
                        + " Hilt Fragments should not be retained.");
        initComponentContext();
        // Both attach paths run this same guard, so injection happens once, whichever callback
        // fires first.
        if (!injected) {
            injected = true;
            ((DownloadEmptyFragmentInjector) d()).injectDownloadEmptyFragment((DownloadEmptyFragment) this);
        }
    }

    @Override
    public final void M(Context context) {
        super.M(context);
        initComponentContext();
        if (!injected) {
            injected = true;
            ((DownloadEmptyFragmentInjector) d()).injectDownloadEmptyFragment((DownloadEmptyFragment) this);
        }
    }

    @Override
    public final LayoutInflater S(Bundle savedInstanceState) {
        LayoutInflater inflater = super.S(savedInstanceState);
        // Views inflated by this fragment get a context wrapped with this fragment.
        return inflater.cloneInContext(new cb.g_2(inflater, this));
    }

    // 双重检查加锁，懒创建组件管理器
    @Override
    public final Object d() {
        // The volatile field plus the second check under the lock ensure only one manager is
        // created under concurrent calls. Reads after creation take no lock.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new cb.e_2(this);
                }
            }
        }
        return componentManager.d();
    }

    @Override
    public final y0 k() {
        return bb.a_2.b(this, super.k());
    }

    public final void initComponentContext() {
        // needsContextFix is computed only together with the first wrapper and is never
        // recomputed.
        if (componentContext == null) {
            Context base = super.v();
            componentContext = new cb.g_2(base, this);
            needsContextFix = za.a_2.a(super.v());
        }
    }

    // 宿主 Context 为空且 needsContextFix 为 false 时返回 null，否则返回包装后的 Context
    @Override
    public final Context v() {
        if (super.v() == null && !needsContextFix) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }
}
