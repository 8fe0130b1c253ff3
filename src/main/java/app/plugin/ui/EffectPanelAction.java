/*
 * A zero-argument callback with two behaviours chosen by kind. Kind 0 expects a PluginListFragment
 * and opens a bottom sheet with a link-entry view and two items; their clicks go to a
 * SubmitPluginUrlAction that wraps a StereoWidthSectionBuilder built for that fragment. Any other
 * kind expects a SettingsActivity and opens the system audio effect control panel for the player's
 * audio session. When no activity handles the panel, it shows a device_not_support toast instead.
 */
package app.plugin.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import java.util.Arrays;
import java.util.List;

import app.effect.StereoWidthSectionBuilder;
import me.brinobex.music.R;
import me.brinobex.music.main.SettingsActivity;
import app.player.PlayerControllerImpl;
import dialog.BottomSheetPresenter;
import dialog2.DialogBuilder;
import kotlin.Unit;
import ui.binding.DialogPluginUrlBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class EffectPanelAction implements Function0 {

    public final int kind;

    public final Object target;

    public EffectPanelAction(int i2,
                             Object fragmentOrActivity) {
        this.kind = i2;
        this.target = fragmentOrActivity;
    }

    @Override
    public Object invoke() {
        int i2 = kind;
        Object fragmentOrActivity = target;
        switch (i2) {
            case 0: {
                PluginListFragment pluginListFragment = (PluginListFragment) fragmentOrActivity;
                // requireContext throws IllegalStateException if the fragment is not attached, so
                // this branch must run while the fragment is attached.
                Context context = pluginListFragment.requireContext();
                StereoWidthSectionBuilder stereoWidthSectionBuilder = new StereoWidthSectionBuilder(pluginListFragment, 1);
                DialogBuilder dialogBuilder = new DialogBuilder(context);
                dialogBuilder.title = "在线链接安装";
                EmptyDialogConfirmAction viewBinder = new EmptyDialogConfirmAction();
                dialogBuilder.setCustomView(Reflection.getOrCreateKotlinClass(DialogPluginUrlBinding.class), viewBinder);
                // The item list is install first and cancel second, and it is handed to the dialog
                // as is.
                List items = Arrays.asList(new CharSequence[]{"安装", "取消"});
                items.getClass();
                dialogBuilder.items = items;
                dialogBuilder.itemClickListener = new SubmitPluginUrlAction(stereoWidthSectionBuilder);
                dialogBuilder.fullWidth = false;
                BottomSheetPresenter.show(dialogBuilder);
                return Unit.INSTANCE;
            }

            default: {
                SettingsActivity activity = (SettingsActivity) fragmentOrActivity;
                Intent intent = new Intent("android.media.action.DISPLAY_AUDIO_EFFECT_CONTROL_PANEL");
                // The panel is launched only when the package manager resolves an activity for
                // this action. Otherwise the unsupported-device toast is shown straight away.
                if (activity.getPackageManager().resolveActivity(intent, 64) != null) {
                    // A fresh intent carries the extras the panel reads: this app's package name,
                    // a content type, and the player's audio session id, so the effects apply to
                    // this app's playback.
                    Intent panelIntent = new Intent();
                    panelIntent.setAction("android.media.action.DISPLAY_AUDIO_EFFECT_CONTROL_PANEL");
                    panelIntent.putExtra("android.media.extra.PACKAGE_NAME", activity.getPackageName());
                    panelIntent.putExtra("android.media.extra.CONTENT_TYPE", 0);
                    PlayerControllerImpl playerController = activity.playerController;
                    // If the activity has not set playerController yet, this throws an
                    // uninitialized-property exception instead of launching the panel.
                    if (playerController == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("playerController");
                        throw null;
                    }
                    panelIntent.putExtra("android.media.extra.AUDIO_SESSION", playerController.audioSessionId);
                    // The launch itself is also guarded. If no activity accepts the intent, the
                    // stack trace is printed and the same unsupported-device toast appears.
                    try {
                        activity.startActivity(panelIntent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                        com.blankj.utilcode.util.ToastUtils.showShort(R.string.device_not_support);
                    }
                } else {
                    com.blankj.utilcode.util.ToastUtils.showShort(R.string.device_not_support);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
