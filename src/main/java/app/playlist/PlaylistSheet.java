/*
 * Shows the current playback queue in a bottom sheet. The constructor sets up a lazy view binding,
 * adapter and layout manager. onViewCreated wires the play-mode and clear buttons, registers a row
 * binder for MediaItem rows, attaches the list and starts three collectors in the lifecycle scope.
 * Row taps, deletes, mode changes and clearing all go through the PlayerControllerImpl field,
 * which must be set before onViewCreated because getPlayerController throws while it is unset. The
 * helper classes receive this sheet and reach back into its binding and controller.
 */
package app.playlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.discover.artist.SearchResultsFactory;

import ui.binding.CurrentPlaylistBinding;
import ui.binding.ItemCurrentPlaylistBinding;

import app.glass.LayoutAnimations;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import me.brinobex.music.R;

import binding.ListAdapter;

import app.player.PlayerControllerImpl;
import app.player.PlayerControls;

import androidx.media3.common.MediaItem;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.ui.LazyViewBinding;

public final class PlaylistSheet extends InjectableBottomSheet {

    // 播放控制器
    public PlayerControllerImpl playerController;

    // 视图绑定（当前播放列表布局）
    public final LazyViewBinding<CurrentPlaylistBinding> binding;

    // 列表适配器（懒加载）
    public final Lazy adapter;

    // RecyclerView 布局管理器（懒加载）
    public final Lazy layoutManager;


    /**
     * 构造函数，初始化 ViewBinding 以及 Adapter / LayoutManager 的懒加载
     */
    public PlaylistSheet() {
        // 1. 创建 ViewBinding 委托
        Function0<LayoutInflater> inflaterProvider = new PlaylistSheet.InflaterProvider();
        // Nothing is inflated here: the binding is built on the first getBinding call, using the
        // inflater that InflaterProvider fetches at that moment.
        this.binding = new LazyViewBinding<>(Reflection.getOrCreateKotlinClass(CurrentPlaylistBinding.class), inflaterProvider);
        // 2. 创建 ListAdapter 供应商
        SearchResultsFactory adapterSupplier = new SearchResultsFactory(1);
        // The adapter comes from the SearchResultsFactory supplier on first getValue and is then
        // kept for this sheet's lifetime, so a recreated view reuses the same instance.
        this.adapter = LazyKt.lazy(adapterSupplier);
        // 3. 创建 LayoutManager 供应商（ActionSupplier 持有 this 引用）
        ActionSupplier layoutSupplier = new ActionSupplier(0, this);
        // ActionSupplier(0) builds the LinearLayoutManager on first access. It calls
        // requireContext, so that first access must happen while the sheet is attached.
        this.layoutManager = LazyKt.lazy(layoutSupplier);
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
            LayoutInflater inflater = PlaylistSheet.this.getLayoutInflater();
            // getClass acts as a null check: a null inflater throws NullPointerException here
            // rather than later inside the binding.
            inflater.getClass();
            return inflater;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置对话框样式
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogTheme);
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The passed inflater is only null-checked. The root view comes from the lazy binding,
        // which inflates with its own provider.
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
    public void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();

        // 1. 播放模式点击监听（循环模式切换）
        PlaylistClickListener modeClickListener = new PlaylistClickListener(0, this);
        getBinding().llPlayMode.setOnClickListener(modeClickListener);

        // 2. 清空按钮点击监听
        ActionClickListener clearClickListener = new ActionClickListener(0, this);
        getBinding().btnClear.setOnClickListener(clearClickListener);

        // 3. 向列表适配器注册列表项 ViewBinder
        Lazy adapterLazy = this.adapter;
        // Reading the adapter here forces its lazy creation. The registered binder maps MediaItem
        // rows to ItemCurrentPlaylistBinding, and SelectionCallback handles row taps and deletes.
        ListAdapter listAdapter = (ListAdapter) adapterLazy.getValue();
        // 创建点击回调
        SelectionCallback callback = new SelectionCallback(this);
        // 创建 ItemBinder
        PlaylistViewBinder viewBinder = new PlaylistViewBinder(this.getPlayerController(), callback);
        // 注册适配器：绑定 MatchedSource -> ItemCurrentPlaylistBinding
        listAdapter.register(viewBinder, Reflection.getOrCreateKotlinClass(ItemCurrentPlaylistBinding.class), Reflection.getOrCreateKotlinClass(MediaItem.class));

        // 4. 配置 RecyclerView
        getBinding().recyclerView.setLayoutManager((LinearLayoutManager) layoutManager.getValue());
        getBinding().recyclerView.setAdapter((ListAdapter) adapterLazy.getValue());

        // 5. 列表入场动画（由 LayoutAnimations 提供）
        LayoutAnimations.animateEntrance(getBinding().recyclerView);

        // 6. 启动三个协程
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new InitDataCollector(this).collect(continuation));
        // Each collector runs in the fragment's lifecycle scope, not the view's, so all three are
        // cancelled when the fragment's lifecycle is destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new ListObserver(this).observe(continuation));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new ScrollObserver(this).observe(continuation));
    }

    // 对话框主题资源 ID
    @Override
    public int getTheme() {
        // Returns the same style that onCreate passes to setStyle, so the dialog gets that theme
        // whichever path reads it.
        return R.style.BottomSheetDialogTheme;
    }

    public final PlayerControls getPlayerController() {
        PlayerControllerImpl playerController = this.playerController;
        // Reading the controller before the field is assigned throws
        // UninitializedPropertyAccessException, so the following throw null is never reached.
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
