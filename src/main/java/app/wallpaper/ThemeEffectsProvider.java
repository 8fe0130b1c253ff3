/*
 * Builds and shows a bottom-sheet chooser for the wallpaper motion mode. Each MotionMode entry
 * becomes one option with its label and a fixed description picked by ordinal. The option is
 * marked checked when it equals the fragment's current settings.motion and carries an
 * ApplyThemeAction for that mode. Once all entries are converted, the options go into a
 * ChoiceAdapter inside a cancelable dialog, which is shown only if at least one option exists.
 */
package app.wallpaper;

import android.content.Context;

import kotlin.collections.CollectionsKt;
import dialog.BottomSheetPresenter;
import dialog.ChoiceAdapter;
import dialog.DialogHelper;
import dialog2.DialogBuilder;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import me.brinobex.music.theme.MotionMode;
import kotlin.jvm.internal.Reflection;
import ui.binding.AppItemsDialogBinding;

import java.util.ArrayList;
import java.util.Iterator;

public final class ThemeEffectsProvider implements Function0 {
    public final WallpaperFragment host;

    public ThemeEffectsProvider(WallpaperFragment wallpaperFragment) {
        host = wallpaperFragment;
    }

    @Override
    public final Object invoke() {
        WallpaperFragment wallpaperfragment = host;
        Context context = wallpaperfragment.requireContext();
        Iterable entries = MotionMode.entries;
        // Presizes the list to the entry count when entries is a Collection, and to 10 otherwise.
        int size = CollectionsKt.collectionSizeOrDefault(entries, 10);
        ArrayList arrayList = new ArrayList(size);
        Iterator iterator = entries.iterator();
        while (true) {
            boolean hasNext = iterator.hasNext();
            String desc;
            if (hasNext) {
                MotionMode motionmode = (MotionMode) iterator.next();
                String label = motionmode.label;
                // Descriptions are keyed by ordinal, not by value. Reordering MotionMode would
                // shift them onto the wrong modes, and a sixth entry would reach the default
                // branch and throw.
                switch (motionmode.ordinal()) {
                    case 0:
                        desc = "图片静止";
                        break;
                    case 1:
                        desc = "整幅跟着手机倾斜平移";
                        break;
                    case 2:
                        desc = "按视平线分远近两层，各走各的速度";
                        break;
                    case 3:
                        desc = "整幅当一块板子做透视仰俯，四角跟着收放";
                        break;
                    case 4:
                        desc = "不用动手机，画面自己慢慢漂并轻微呼吸";
                        break;
                    default:
                        // An exhaustive switch: the outlined when-branch failure, which never returns.
                        if (true) throw new NoWhenBranchMatchedException();
                        return null;
                }
                // The checked state is a snapshot of settings.motion taken when the chooser is
                // built.
                DialogHelper.Option optionitem = new DialogHelper.Option(label, desc, motionmode == wallpaperfragment.settings.motion, new ApplyThemeAction(wallpaperfragment, motionmode));
                arrayList.add(optionitem);
            } else {
                // An empty enum means no sheet is shown; Unit is returned either way.
                if (!arrayList.isEmpty()) {
                    DialogBuilder dialogbuilder = new DialogBuilder(context);
                    dialogbuilder.title = "动效";
                    ChoiceAdapter choiceadapter = new ChoiceAdapter(context, arrayList);
                    dialogbuilder.setCustomView(Reflection.getOrCreateKotlinClass(AppItemsDialogBinding.class), choiceadapter);
                    dialogbuilder.cancelable = true;
                    BottomSheetPresenter.show(dialogbuilder);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
