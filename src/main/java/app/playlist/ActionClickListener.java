/*
 * Routes one button click to one of three actions chosen by type. Type 0 asks for confirmation
 * before clearing a PlaylistSheet's playlist. Type 1 runs a stored Function0. Any other value
 * starts a plugin update check in a PluginListFragment's lifecycle scope. The target must be the
 * class its type expects, or the cast in onClick throws ClassCastException.
 */
package app.playlist;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import com.blankj.utilcode.util.StringUtils;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import me.brinobex.music.R;

import app.plugin.ui.CheckAllUpdatesContinuationKt;
import app.plugin.ui.PluginListFragment;

import app.ui.ConfirmDialogs;
import app.ui.NoOpAction;

public final class ActionClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        switch (this.type){
            case 0:
                // Nothing is cleared by this click itself: ActionTask(0) goes to the dialog as one
                // of its two callbacks, with NoOpAction as the other.
                PlaylistSheet playlistSheet = (PlaylistSheet) target;
                // 确认后执行清空的任务
                ActionTask actionTask = new ActionTask(0, playlistSheet);

                // 读取字符串资源
                String title = StringUtils.getString(R.string.common_tips);
                String confirm = StringUtils.getString(R.string.common_confirm);
                String cancel = StringUtils.getString(R.string.common_cancel);

                Context context = playlistSheet.getContext();

                // 弹出确认对话框
                String content = "确认清空播放列表？";
                ConfirmDialogs.showDialog(context, title, content, confirm, cancel, NoOpAction.INSTANCE, actionTask);
                return;
            case 1:
                ((Function0) target).invoke();
                return;
            default:
                PluginListFragment fragment = (PluginListFragment) target;
                // The coroutine is bound to the fragment's lifecycle scope, so it is cancelled
                // when that lifecycle is destroyed. No result is read back here.
                BuildersKt.launch(
                        LifecycleOwnerKt.getLifecycleScope(fragment),
                        EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> CheckAllUpdatesContinuationKt.checkAllUpdates(fragment, continuation)
                );
                return;
        }
    }
    // 类型标识：0 = 清空播放列表，1 = 执行回调，其他 = 检查插件更新
    public final int type;
    // 目标对象：可能是 PlaylistSheet、Function0 或 PluginListFragment
    public final Object target;

    /**
     * 构造器，初始化类型和目标
     */
    public ActionClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }
}
