/*
 * Gives a song-list fragment a component-wrapped Context and a lazily built
 * FragmentComponentManager, and injects the fragment the first time it is attached. On attach, the
 * wrapper is created once, then generatedComponent() is cast to DownloadEmptyFragmentInjector and
 * given this fragment. Because of that cast, subclasses must be DownloadEmptyFragment. getContext,
 * the layout inflater and the ViewModel factory all go through the wrapper or Hilt factories, so
 * views and ViewModels see the fragment's component.
 */
package app.ui.download;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import app.songlist.BaseSongListFragment;

/**
 * Hilt 注入基类：为 Fragment 提供组件 Context 包装、组件管理器，并在 attach 时完成一次注入。
 */
public abstract class BaseInjectableFragment extends BaseSongListFragment
    implements GeneratedComponentManager<Object> {

    public ContextWrapper componentContext; // Fragment 自己拥有的 Context 包装器
    public boolean needsContextFix = false;
    /**
     * Volatile, so a manager assigned under the lock is seen fully built by threads that read it
     * without locking.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Guards against injecting twice when both onAttach overloads run for one attach.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The first attach passes because no wrapper exists yet. A later attach from a different
        // activity than the one the wrapper was built on throws IllegalStateException.
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context!"
                        + " Hilt Fragments should not be retained.");
        // The wrapper is built before injection, so the component is created against the wrapped
        // context.
        initComponentContext();
        if (!injected) {
            injected = true;
            ((DownloadEmptyFragmentInjector) generatedComponent()).injectDownloadEmptyFragment((DownloadEmptyFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        // AndroidX's onAttach(Context) calls onAttach(Activity) when the host is an activity, so
        // the Activity overload usually sets the flag first and this block is skipped.
        if (!injected) {
            injected = true;
            ((DownloadEmptyFragmentInjector) generatedComponent()).injectDownloadEmptyFragment((DownloadEmptyFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater onto a component-wrapped context makes every view inflated by this
        // fragment receive that wrapper.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    // 双重检查加锁，懒创建组件管理器
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initComponentContext() {
        // The wrapper is built only once; later calls keep the first wrapper even if the host
        // context changes.
        if (componentContext == null) {
            Context base = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(base, this);
            // This flag decides whether getContext keeps returning the wrapper after the host
            // context becomes null.
            needsContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // 宿主 Context 为空且 needsContextFix 为 false 时返回 null，否则返回包装后的 Context
    @Override
    public final Context getContext() {
        if (super.getContext() == null && !needsContextFix) {
            return null;
        }
        // When the fix flag is set, this path runs even with a null host context and returns the
        // wrapper already stored.
        initComponentContext();
        return componentContext;
    }
}
