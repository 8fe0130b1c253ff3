/*
 * Handles two toggle buttons, chosen by type. Type 0 advances a PlaylistSheet's play mode one
 * step. Any other type turns all plugin sources of a PluginListFragment on or off together in a
 * coroutine. The target must match the type, or the cast throws ClassCastException.
 */
package app.playlist;

import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.List;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.NoWhenBranchMatchedException;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.plugin.PluginSource;

import app.plugin.ui.PluginListFragment;
import app.plugin.ui.ToggleAllJobKt;

import app.player.PlayerControllerImpl;
import app.player.PlayMode;

public final class PlaylistClickListener implements View.OnClickListener {
    // 类型标识：0 = 切换播放模式，其他 = 切换所有插件
    public final int type;
    public final Fragment target;

    public PlaylistClickListener(int type, Fragment target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        if (this.type == 0) {
            // 切换播放模式
            final PlaylistSheet playlistSheet = (PlaylistSheet) this.target;
            PlayMode mode = (PlayMode) ((PlayerControllerImpl) playlistSheet.getPlayerController()).playModeFlow.getValue();
            // The cycle as coded: Sequential becomes Shuffle, Shuffle becomes RepeatOne, and
            // RepeatOne keeps this initial Sequential value. Any other mode throws
            // NoWhenBranchMatchedException.
            PlayMode nextMode = PlayMode.Sequential.INSTANCE;

            // 依次切换：Loop -> Shuffle -> RepeatOne -> Loop
            if (Intrinsics.areEqual(mode, nextMode)) {
                nextMode = PlayMode.Shuffle.INSTANCE;
            } else if (Intrinsics.areEqual(mode, PlayMode.Shuffle.INSTANCE)) {
                nextMode = PlayMode.RepeatOne.INSTANCE;
            } else if (!Intrinsics.areEqual(mode, PlayMode.RepeatOne.INSTANCE)) {
                throw new NoWhenBranchMatchedException();
            }
            ((PlayerControllerImpl) playlistSheet.getPlayerController()).setPlayMode(nextMode);
        } else {
            // 批量开关所有已加载的插件音源
            PluginListFragment fragment = (PluginListFragment) this.target;
            List<PluginSource> plugins = fragment.plugins;
            boolean hasEnabledPlugin = false;

            boolean shouldEnable = false;           // 最终决定：启用还是禁用
            // Example: states [off, on, off] contain one enabled plugin, so enable is false and
            // all plugins are turned off. [off, off] gives true, and an empty list also gives
            // true.
            if (plugins.isEmpty()) {
                // 列表为空 → 默认启用
                shouldEnable = true;
            } else {
                // 遍历检查是否有任何一个插件处于启用状态
                for (PluginSource plugin : plugins) {
                    if (plugin.isEnabled()) {
                        hasEnabledPlugin = true;
                        break;
                    }
                }
                // 只要有一个启用 → 批量禁用；全部禁用 → 批量启用
                shouldEnable = !hasEnabledPlugin;
            }
            // Copied into a final local so the lambda can capture it. toggleAll runs in the
            // fragment's lifecycle scope and is cancelled with it.
            final boolean enable = shouldEnable;
            BuildersKt.launch(
                    LifecycleOwnerKt.getLifecycleScope(fragment),
                    EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> ToggleAllJobKt.toggleAll(enable, continuation)
            );
        }
    }
}
