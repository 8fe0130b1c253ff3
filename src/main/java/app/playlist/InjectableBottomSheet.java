/*
 * Gives a bottom sheet dialog fragment a Hilt component. The fragment's context is wrapped in a
 * component context, one FragmentComponentManager is created lazily, and on the first onAttach the
 * component is cast to SheetCallback and attached to this sheet. The layout inflater and the
 * default ViewModel factory go through the same component. Because onAttach casts this to
 * PlaylistSheet, PlaylistSheet is the only subclass that can attach.
 */
package app.playlist;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * 支持 Hilt 注入的底部弹窗基类。
 */
public abstract class InjectableBottomSheet extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {

    // ========== 核心字段 ==========
    public ContextWrapper componentManager;          // 组件上下文包装
    /**
     * Declared volatile so that the double-checked creation in generatedComponent hands other
     * threads a fully built manager.
     */
    public volatile FragmentComponentManager generatedComponentManager; // 懒加载的组件管理器
    /**
     * Taken from FragmentGetContextFix. When it is true, getContext keeps returning the wrapper
     * even after the fragment's own context becomes null.
     */
    public boolean contextCreated = false;
    public final Object componentManagerLock = new Object();  // 锁对象
    /**
     * Guards attachTo so injection happens once per instance, even if onAttach runs through both
     * overloads or the fragment is attached again.
     */
    public boolean injected = false;                           // 是否已注入


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentManager = this.componentManager;
        // Reattaching passes this check only for the activity the stored wrapper was built on; a
        // different activity fails it.
        Preconditions.checkState(
                componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
                "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained."
        );
        // 确保组件上下文已初始化
        initComponentManager();
        if (!this.injected) {
            this.injected = true;
            ((SheetCallback) this.generatedComponent()).attachTo((PlaylistSheet) this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentManager();
        if (!this.injected) {
            this.injected = true;
            ((SheetCallback) this.generatedComponent()).attachTo((PlaylistSheet) this);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater into a component context wrapper lets views inflated through this
        // fragment reach the Hilt component.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public Object generatedComponent() {
        // 双重检查加锁，懒加载组件管理器后返回组件
        if (this.generatedComponentManager == null) {
            Object lock = this.componentManagerLock;
            synchronized (lock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.generatedComponentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * 初始化组件上下文（仅执行一次）。
     */
    public final void initComponentManager() {
        if (this.componentManager == null) {
            Context superContext = super.getContext();
            this.componentManager = FragmentComponentManager.createContextWrapper(superContext, this);
            this.contextCreated = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Returns null only while the fragment has no context and the fix flag is false. Otherwise
        // the wrapper is created on demand and returned.
        if (super.getContext() == null && !this.contextCreated) {
            return null;
        } else {
            this.initComponentManager();
            return this.componentManager;
        }
    }


}
