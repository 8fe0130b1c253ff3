/*
 * Reacts to a boolean signal about the playback service. On true, and only if the activity is not
 * finishing and its errorDialogShown flag is still false, it sets the flag and shows a bottom
 * sheet offering reconnect or exit. Each choice is a DialogHelper.Option holding a supplier bound
 * to the activity. A ChoiceAdapter renders the options inside the AppItemsDialogBinding layout,
 * and BottomSheetPresenter.show displays the configured DialogBuilder.
 */
package app.action;

import java.util.List;

import app.mine.playlist.DeleteOrFinishSupplier;
import app.mine.playlist.RenameOrExitSupplier;
import kotlin.Unit;
import dialog.BottomSheetPresenter;
import dialog.ChoiceAdapter;
import dialog.DialogHelper;
import dialog2.DialogBuilder;
import kotlin.jvm.functions.Function1;
import me.brinobex.music.main.MainActivity;
import kotlin.jvm.internal.Reflection;
import ui.binding.AppItemsDialogBinding;
import kotlin.collections.CollectionsKt;

/**
 * 播放服务没有起来时，显示一个可操作的底部弹窗：
 * "重新连接"或"退出程序"，每个页面只弹一次
 *
 * @param activity 关联的主页面 Activity
 */
public final class PlaybackErrorDialogAction implements Function1 {
    public final MainActivity activity;

    public PlaybackErrorDialogAction(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object o) {
        Boolean b = (Boolean) o;
        if (b) {
            MainActivity a = this.activity;

            // The flag is set before the dialog is built, and it lives on the activity, so each
            // activity instance shows the sheet at most once.
            if (!a.isFinishing() && !a.errorDialogShown) {
                a.errorDialogShown = true;
                // Reconnect is built with RenameOrExitSupplier and exit with
                // DeleteOrFinishSupplier, each constructed with 1 and the activity; the list order
                // is the display order.
                List<DialogHelper.Option> s = CollectionsKt.listOf(
                        new DialogHelper.Option(
                                "重新连接",
                                "再和后台播放服务握一次手", false,
                                new RenameOrExitSupplier(1, a), 4),
                        new DialogHelper.Option(
                                "退出程序",
                                "个别机型是系统清理了后台服务，到「设置 → 应用 → 示例播放器 → 电池」里允许后台运行就好", false,
                                new DeleteOrFinishSupplier(1, a), 4)
                );
                // With the two fixed options above, the list is always non-empty; an empty list
                // would show nothing.
                if (!s.isEmpty()) {
                    DialogBuilder c = new DialogBuilder(a);
                    c.title = "播放服务没起来";
                    ChoiceAdapter adapter = new ChoiceAdapter(a, s);
                    // The dialog body is inflated from AppItemsDialogBinding, which is located
                    // through its Kotlin class, and filled by the adapter.
                    c.setCustomView(Reflection.getOrCreateKotlinClass(AppItemsDialogBinding.class), adapter);
                    // Cancelable lets the user dismiss the sheet without choosing; nothing in this
                    // class resets errorDialogShown, so dismissing does not allow a second sheet.
                    c.cancelable = true;

                    BottomSheetPresenter.show(c);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
