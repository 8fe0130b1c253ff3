/*
 * Opens a cancelable bottom sheet for picking the playing-page background style. It lists one
 * option for style 0, then one option for each PlayMode. An option is checked when its value
 * matches the current setting. Each option's action stores that value and then runs one shared
 * BackgroundRefresher, which updates the fragment's label and rows.
 */
package app.adapter;

import android.content.Context;
import android.view.View;

import app.settings.AppSettings;
import dialog.BottomSheetPresenter;
import dialog.ChoiceAdapter;
import dialog.DialogHelper;
import dialog2.DialogBuilder;
import java.util.List;
import me.brinobex.music.main.playing.LyricAdjustFragment;
import me.brinobex.music.main.playing.PlayMode;
import ui.binding.AppItemsDialogBinding;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;

import java.util.Iterator;

public final class BackgroundPickerClickListener implements View.OnClickListener {
    public final LyricAdjustFragment playingPage;

    public BackgroundPickerClickListener(LyricAdjustFragment lyricAdjustFragment) {
        this.playingPage = lyricAdjustFragment;
    }

    @Override
    public final void onClick(View view) {
        LyricAdjustFragment lyricAdjustFragment = this.playingPage;
        Context requireContext = lyricAdjustFragment.requireContext();
        // Kind 0 makes the refresher redraw this LyricAdjustFragment. The same instance goes to
        // every option, so each choice refreshes the page the same way.
        BackgroundRefresher backgroundRefresher = new BackgroundRefresher(0, lyricAdjustFragment);
        // Read once per click, so the checked mark shows the setting as it was when the sheet
        // opened.
        int playingFoliaBgStyle2 = AppSettings.INSTANCE.getPlayingFoliaBgStyle2();
        List newList = CollectionsKt.createListBuilder();
        newList.add(new DialogHelper.Option("不使用背景", "歌词层保持透明，露出播放页原本的流动背景", playingFoliaBgStyle2 == 0, new ResetPrefAction(backgroundRefresher)));
        Iterator it = PlayMode.ALL.iterator();
        // Style 0 means no background; the modes are stored as 1-based ordinals
        while (it.hasNext()) {
            PlayMode playMode = (PlayMode) it.next();
            int ordinal = playMode.ordinal() + 1;
            // For example, the first mode has ordinal 0, so its option is checked when the setting
            // is 1, and choosing it stores 1.
            newList.add(new DialogHelper.Option(playMode.title, playMode.summary, playingFoliaBgStyle2 == ordinal, new IndexedPrefAction(ordinal, backgroundRefresher)));
        }
        List copy = CollectionsKt.build(newList);
        copy.getClass();
        if (copy.isEmpty()) {
            return;
        }
        DialogBuilder dialogBuilder = new DialogBuilder(requireContext);
        dialogBuilder.title = "背景样式";
        ChoiceAdapter choiceAdapter = new ChoiceAdapter(requireContext, copy);
        dialogBuilder.setCustomView(Reflection.getOrCreateKotlinClass(AppItemsDialogBinding.class), choiceAdapter);
        dialogBuilder.cancelable = true;
        BottomSheetPresenter.show(dialogBuilder);
    }
}
