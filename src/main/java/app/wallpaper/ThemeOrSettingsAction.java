/*
 * Zero-argument action whose kind picks one of two jobs. Kind 0 switches a WallpaperFragment's
 * settings to the light text mode. Any other kind opens a cancelable bottom-sheet dialog on a
 * SettingsActivity that offers the native and the folia player screen. The selected flags of the
 * two options come from the single AppSettings.getPlayerScreenFolia2 value, so exactly one of them
 * is marked, and each option carries its own action object.
 */
package app.wallpaper;

import dialog.BottomSheetPresenter;
import dialog.ChoiceAdapter;
import dialog.DialogHelper;
import dialog2.DialogBuilder;
import kotlin.Unit;
import java.util.List;
import java.util.Objects;
import me.brinobex.music.R;
import me.brinobex.music.main.SettingsActivity;
import me.brinobex.music.theme.TextMode;
import app.action.SettingsToggleAction;
import app.action.PlayerScreenFoliaAction;
import app.settings.AppSettings;
import ui.binding.AppItemsDialogBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.collections.CollectionsKt;

public final class ThemeOrSettingsAction implements Function0 {
    public final int kind;
    public final Object target;

    public ThemeOrSettingsAction(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                WallpaperFragment wallpaperFragment = (WallpaperFragment) obj2;
                // Only the settings field is replaced here; no label refresh or save follows
                // inside this action.
                wallpaperFragment.settings = WallpaperSettings.copy(wallpaperFragment.settings, false, null, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, TextMode.Light, 0, null, 0, 0, 0, 0, false, 1044479);
                return Unit.INSTANCE;
            default:
                SettingsActivity settingsActivity = (SettingsActivity) obj2;
                float[] fArr = SettingsActivity.BLUR_SCALES;
                AppSettings appSettings;
                // appSettings is assigned inside the first option's arguments and read by the
                // second, so the two options must stay in this order.
                List options = CollectionsKt.listOf(new DialogHelper.Option[]{
                        new DialogHelper.Option(Objects.requireNonNull(settingsActivity.getString(R.string.player_screen_native)), "\u5c01\u9762 / \u6b4c\u8bcd\u4e24\u9875\uff0c\u9010\u5b57\u626b\u5149\u6b4c\u8bcd\u4e0e\u5168\u90e8\u64ad\u653e\u63a7\u4ef6", !(appSettings = AppSettings.INSTANCE).getPlayerScreenFolia2(), new SettingsToggleAction(settingsActivity)),
                        new DialogHelper.Option(Objects.requireNonNull(settingsActivity.getString(R.string.player_screen_folia)), "\u6574\u5c4f folia \u53ef\u89c6\u5316\u6b4c\u8bcd\uff0c\u63a7\u4ef6\u7cbe\u7b80\uff0c\u6837\u5f0f\u4e0e\u80cc\u666f\u5728\u5b83\u81ea\u5df1\u7684\u9762\u677f\u91cc\u8c03", appSettings.getPlayerScreenFolia2(), new PlayerScreenFoliaAction(settingsActivity, 1))});
                if (!options.isEmpty()) {
                    DialogBuilder dialog = new DialogBuilder(settingsActivity);
                    dialog.title = "\u64ad\u653e\u5668\u754c\u9762";
                    ChoiceAdapter items = new ChoiceAdapter(settingsActivity, options);
                    // The dialog body is laid out with AppItemsDialogBinding and filled by the
                    // ChoiceAdapter built from the two options.
                    dialog.setCustomView(Reflection.getOrCreateKotlinClass(AppItemsDialogBinding.class), items);
                    // Cancelable lets the sheet be dismissed without picking either option.
                    dialog.cancelable = true;
                    BottomSheetPresenter.show(dialog);
                }
                return Unit.INSTANCE;
        }
    }
}
