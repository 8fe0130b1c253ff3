package app.playlist;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.y0;

/**
 * 支持 Hilt 注入的底部弹窗基类。
 */
public abstract class InjectableBottomSheet extends com.google.android.material.bottomsheet.c_2 implements eb.c_2 {

    // ========== 核心字段 ==========
    public cb.g_2 componentManager;          // 组件上下文包装
    /**
     * volatile is needed for the double-checked lock in d() to publish a fully built manager.
     */
    public volatile cb.e_2 generatedComponentManager; // 懒加载的组件管理器
    public boolean contextCreated = false;
    public final Object componentManagerLock = new Object();  // 锁对象
    public boolean injected = false;                           // 是否已注入


    @Override
    public void L(Activity activity) {
        this.G = true;
        cb.g_2 componentManager = this.componentManager;
        // A rebind must reuse the same activity. Attaching again to a different one fails this
        // check.
        eb.d_2.a(
                componentManager == null || cb.e_2.b(componentManager) == activity,
                "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained."
        );
        // 确保组件上下文已初始化
        initComponentManager();
        // Shared with M: whichever attach callback runs first injects, and the second skips.
        if (!this.injected) {
            this.injected = true;
            ((SheetCallback) this.d()).attachTo((PlaylistSheet) this);
        }
    }

    @Override
    public void M(Context context) {
        super.M(context);
        initComponentManager();
        if (!this.injected) {
            this.injected = true;
            ((SheetCallback) this.d()).attachTo((PlaylistSheet) this);
        }
    }

    @Override
    public LayoutInflater S(Bundle savedInstanceState) {
        LayoutInflater inflater = super.S(savedInstanceState);
        // The returned inflater uses a wrapping context, so views inflated for this sheet see the
        // component context.
        return inflater.cloneInContext(
                new cb.g_2(inflater, this));
    }

    @Override
    public Object d() {
        // 双重检查加锁，懒加载组件管理器后返回组件
        if (this.generatedComponentManager == null) {
            Object lock = this.componentManagerLock;
            synchronized (lock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new cb.e_2(this);
                }
            }
        }
        return this.generatedComponentManager.d();
    }

    @Override
    public y0 k() {
        return bb.a_2.b(this, super.k());
    }

    /**
     * 初始化组件上下文（仅执行一次）。
     */
    public final void initComponentManager() {
        // Built once. Later calls keep the first wrapper even if the base context changes.
        if (this.componentManager == null) {
            Context superContext = super.v();
            this.componentManager = new cb.g_2(superContext, this);
            this.contextCreated = za.a_2.a(super.v());
        }
    }

    @Override
    public Context v() {
        // Before attach this returns null unless the component context was already created.
        if (super.v() == null && !this.contextCreated) {
            return null;
        } else {
            this.initComponentManager();
            return this.componentManager;
        }
    }


}
