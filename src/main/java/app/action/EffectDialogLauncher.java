/*
 * Shows a cancelable bottom-sheet dialog with three effect choices. The stored effect tier decides
 * which of the first two options is marked. Choosing either of those applies its QualitySheet
 * through SmoothModeAction or RichModeAction and then calls the given callback. The third option
 * opens the wallpaper page and never calls the callback. The dialog's custom view binds
 * AppItemsDialogBinding to a ChoiceAdapter over the options.
 */
package app.action;

import android.app.Activity;
import app.settings.AppSettings;
import app.wallpaper.QualitySheet;
import app.wallpaper.RenderQualityManager;
import dialog.BottomSheetPresenter;
import dialog.ChoiceAdapter;
import dialog.DialogHelper;
import dialog2.DialogBuilder;
import java.util.List;
import ui.binding.AppItemsDialogBinding;
import kotlin.jvm.internal.Reflection;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class EffectDialogLauncher {
    public static void showEffectDialog(Activity activity, Function0 callback) {
        AppSettings appSettings = AppSettings.INSTANCE;
        // A stored tier of 1 selects the rich mode, anything else the smooth one
        QualitySheet qualitySheet = AppSettings.effectTier.getValue(appSettings, AppSettings.PROPERTIES[63]) == 1 ? QualitySheet.Rich : QualitySheet.Smooth;
        // The low-end check only changes the second option's description text; it neither hides
        // nor disables that option.
        boolean isLowEndDevice = RenderQualityManager.isLowEndDevice(activity);
        // The first two options are marked by comparing against the same QualitySheet, so exactly
        // one of them is marked. The third option is never marked.
        List options = CollectionsKt.listOf(new DialogHelper.Option[]{new DialogHelper.Option("流畅优先", "关闭壁纸、毛玻璃和液态玻璃，最省性能", qualitySheet == QualitySheet.Smooth, new SmoothModeAction(activity, callback)), new DialogHelper.Option("完整视觉效果", isLowEndDevice ? "壁纸 + 玻璃全开；这台机器判定偏低，开了可能卡顿" : "壁纸 + 毛玻璃 + 液态玻璃 + 播放页流动背景全开", qualitySheet == QualitySheet.Rich, new RichModeAction(activity, callback)), new DialogHelper.Option("到壁纸与材质页逐项调", "单独开关壁纸、玻璃，并调强度和参数", false, new OpenWallpaperPageAction(activity), 4)});
        if (options.isEmpty()) {
            return;
        }
        DialogBuilder dialogBuilder = new DialogBuilder(activity);
        dialogBuilder.title = "选择界面效果";
        ChoiceAdapter adapter = new ChoiceAdapter(activity, options);
        dialogBuilder.setCustomView(Reflection.getOrCreateKotlinClass(AppItemsDialogBinding.class), adapter);
        dialogBuilder.cancelable = true;
        BottomSheetPresenter.show(dialogBuilder);
    }
}
