/*
 * Opens a cancelable bottom sheet listing every LyricsMode, with the mode matching the stored
 * lyric style checked. Each option carries a ModeUpdater for its mode and one shared
 * PlayingRefreshAction. So any choice updates the fragment's background label and notifies its
 * listener.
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
import kotlin.collections.CollectionsKt;
import me.brinobex.music.main.playing.LyricAdjustFragment;
import ui.binding.AppItemsDialogBinding;
import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;
import java.util.Iterator;

public final class StyleSheetClickListener implements View.OnClickListener {
    public final LyricAdjustFragment playingPage;

    public StyleSheetClickListener(LyricAdjustFragment lyricAdjustFragment) {
        this.playingPage = lyricAdjustFragment;
    }

    @Override
    public final void onClick(View view) {
        LyricAdjustFragment lyricAdjustFragment = this.playingPage;
        Context requireContext = lyricAdjustFragment.requireContext();
        PlayingRefreshAction refreshAction = new PlayingRefreshAction(lyricAdjustFragment);
        AppSettings appSettings = AppSettings.INSTANCE;
        appSettings.getClass();
        // Read once per click, so the checked option shows the setting as it was when the sheet
        // opened.
        int intValue = AppSettings.playingLrcStyle.getValue(appSettings, AppSettings.PROPERTIES[32]);
        LyricsMode.Companion.getClass();
        Object obj = null;
        List<LyricsMode> lyricsModes = LyricsMode.ALL;
        Iterator it = lyricsModes.iterator();
        // Stored styles are 1-based ordinals
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Object next = it.next();
            if (((LyricsMode) next).ordinal() + 1 == intValue) {
                obj = next;
                break;
            }
        }
        LyricsMode lyricsMode = (LyricsMode) obj;
        // A stored value that matches no mode, for example 0 or one past the last mode, falls back
        // to STILL. With value 2, the second mode in ALL is chosen.
        if (lyricsMode == null) {
            lyricsMode = LyricsMode.STILL;
        }
        // Sized to the mode count up front; collectionSizeOrDefault uses 10 only when the size is
        // not known.
        ArrayList newArrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(lyricsModes, 10));
        Iterator it2 = lyricsModes.iterator();
        while (it2.hasNext()) {
            Object next2 = it2.next();
            LyricsMode lyricsMode2 = (LyricsMode) next2;
            // Compared by identity, which works for enum constants, so an option is checked only
            // for the chosen mode.
            newArrayList.add(new DialogHelper.Option(lyricsMode2.title, lyricsMode2.summary, lyricsMode2 == lyricsMode, new ModeUpdater(lyricsMode2, refreshAction)));
        }
        if (newArrayList.isEmpty()) {
            return;
        }
        DialogBuilder dialogBuilder = new DialogBuilder(requireContext);
        dialogBuilder.title = "歌词样式";
        // ChoiceAdapter shows the options inside the sheet's item-list layout.
        ChoiceAdapter choiceAdapter = new ChoiceAdapter(requireContext, newArrayList);
        dialogBuilder.setCustomView(Reflection.getOrCreateKotlinClass(AppItemsDialogBinding.class), choiceAdapter);
        dialogBuilder.cancelable = true;
        BottomSheetPresenter.show(dialogBuilder);
    }
}
