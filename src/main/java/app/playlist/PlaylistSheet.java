package app.playlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import common.AdapterSupplier;

import ui.binding.CurrentPlaylistBinding;
import ui.binding.ItemCurrentPlaylistBinding;

import app.glass.LayoutAnimations;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import me.brinobex.music.R;

import binding.ListAdapter;

import app.player.PlayerControllerImpl;
import app.player.PlayerControls;

import source.MatchedSource;

import app.ui.LazyViewBinding;

/**
 * Bottom sheet showing the current queue. playerController must be injected before the view is set
 * up, or getPlayerController throws.
 */
public final class PlaylistSheet extends InjectableBottomSheet {

    // 播放控制器
    public PlayerControllerImpl playerController;

    // 视图绑定（当前播放列表布局）
    public final LazyViewBinding<CurrentPlaylistBinding> binding;

    // 列表适配器（懒加载）
    public final hb.n_2 adapter;

    // RecyclerView 布局管理器（懒加载）
    public final hb.n_2 layoutManager;


    /**
     * 构造函数，初始化 ViewBinding 以及 Adapter / LayoutManager 的懒加载
     */
    public PlaylistSheet() {
        // 1. 创建 ViewBinding 委托
        Function0<LayoutInflater> inflaterProvider = new PlaylistSheet.InflaterProvider();
        // Inflation is deferred. The inflater is fetched only when getBinding is first called.
        this.binding = new LazyViewBinding<>(Reflection.getOrCreateKotlinClass(CurrentPlaylistBinding.class), inflaterProvider);
        // 2. 创建 ListAdapter 供应商
        AdapterSupplier adapterSupplier = new AdapterSupplier(1);
        this.adapter = new hb.n_2<>(adapterSupplier);
        // 3. 创建 LayoutManager 供应商（ActionSupplier 持有 this 引用）
        ActionSupplier layoutSupplier = new ActionSupplier(0, this);
        // The supplier keeps a reference to this sheet and builds the manager on first getValue.
        this.layoutManager = new hb.n_2<>(layoutSupplier);
    }

    /**
     * 内部类，为 LazyViewBinding 提供 LayoutInflater
     */
    public final class InflaterProvider extends Lambda<LayoutInflater> implements Function0<LayoutInflater> {
        public InflaterProvider() {
            super(0);
        }
        @Override
        public LayoutInflater invoke() {
            LayoutInflater inflater = PlaylistSheet.this.w();
            // Null check: a null inflater throws here instead of failing later inside the binding.
            inflater.getClass();
            return inflater;
        }
    }


    @Override
    public void N(Bundle savedInstanceState) {
        super.N(savedInstanceState);
        // 设置对话框样式
        p0(R.style.BottomSheetDialogTheme);
    }

    /**
     * 创建视图
     *
     * @param inflater           布局填充器
     * @param container          父容器
     * @param savedInstanceState 保存的状态
     * @return 返回视图绑定的根布局
     */
    @Override
    public View O(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.getClass();
        // 直接返回 ViewBinding 的根视图
        return getBinding().root;
    }

    /**
     * 初始化视图
     *
     * @param view 根视图
     * @param savedInstanceState 保存的状态
     */
    @Override
    public void Z(View view, Bundle savedInstanceState) {
        view.getClass();

        // 1. 播放模式点击监听（循环模式切换）
        PlaylistClickListener modeClickListener = new PlaylistClickListener(0, this);
        getBinding().playModeLayout.setOnClickListener(modeClickListener);

        // 2. 清空按钮点击监听
        ActionClickListener clearClickListener = new ActionClickListener(0, this);
        getBinding().clearButton.setOnClickListener(clearClickListener);

        // 3. 向列表适配器注册列表项 ViewBinder
        hb.n_2 adapterLazy = this.adapter;
        // The item binder is registered before the adapter is attached, so the first bind can find
        // a binder for MatchedSource.
        ListAdapter listAdapter = (ListAdapter) adapterLazy.getValue();
        // 创建点击回调
        SelectionCallback callback = new SelectionCallback(this);
        // 创建 ItemBinder
        PlaylistViewBinder viewBinder = new PlaylistViewBinder(this.getPlayerController(), callback);
        // 注册适配器：绑定 MatchedSource -> ItemCurrentPlaylistBinding
        listAdapter.register(viewBinder, Reflection.getOrCreateKotlinClass(ItemCurrentPlaylistBinding.class), Reflection.getOrCreateKotlinClass(MatchedSource.class));

        // 4. 配置 RecyclerView
        getBinding().recyclerView.setLayoutManager((LinearLayoutManager) layoutManager.getValue());
        getBinding().recyclerView.setAdapter((ListAdapter) adapterLazy.getValue());

        // 5. 列表入场动画（由 LayoutAnimations 提供）
        LayoutAnimations.animateEntrance(getBinding().recyclerView);

        // 6. 启动三个协程
        c0.m_2.c(androidx.lifecycle.s_2.b(this), null, null, new InitDataCollector(this, null), 3);
        c0.m_2.c(androidx.lifecycle.s_2.b(this), null, null, new ListObserver(this, null), 3);
        c0.m_2.c(androidx.lifecycle.s_2.b(this), null, null, new ScrollObserver(this, null), 3);
    }

    // 对话框主题资源 ID
    @Override
    public int n0() {
        // Same theme as the one set in N, so both paths agree.
        return R.style.BottomSheetDialogTheme;
    }

    public final PlayerControls getPlayerController() {
        PlayerControllerImpl playerController = this.playerController;
        // Unset lateinit: the Kotlin helper always throws, and the throw below only ends the
        // branch.
        if (playerController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerController");
            throw null;
        }
        return playerController;
    }

    public final CurrentPlaylistBinding getBinding() {
        return this.binding.getValue();
    }

}
