/*
 * Function0 whose behaviour depends on kind. Kind 0 redraws the background controls of a
 * LyricAdjustFragment from the stored style. Any other kind binds a SearchFragment's title view
 * and returns the binding. The page field must hold the fragment type that its kind casts to, or
 * the cast fails.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import search.SearchFragment;
import app.settings.AppSettings;
import kotlin.Unit;
import me.brinobex.music.main.playing.LyricAdjustFragment;
import me.brinobex.music.main.playing.PlayMode;
import top.wangchenyan.common.widget.TitleLayout;
import ui.binding.TitleSearchBinding;
import kotlin.jvm.functions.Function0;

public final class BackgroundRefresher implements Function0 {
    public final int kind;
    public final androidx.fragment.app.Fragment page;

    public BackgroundRefresher(int i, androidx.fragment.app.Fragment fragment) {
        this.kind = i;
        this.page = fragment;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                LyricAdjustFragment lyricAdjustFragment = (LyricAdjustFragment) page;
                TextView label = lyricAdjustFragment.getBinding().tvBgValue;
                int style = AppSettings.INSTANCE.getPlayingFoliaBgStyle2();
                PlayMode.Companion.getClass();
                // fromValue yields null for a style with no matching mode, such as 0, and the
                // label then falls back to the no-background text.
                PlayMode playMode = PlayMode.Companion.fromValue(style);
                label.setText(playMode != null ? playMode.title : "不使用背景");
                // Rebuilds the style chips and the sections from the current settings, then tells
                // the listener that the adjustment changed.
                lyricAdjustFragment.populateChoiceRows(lyricAdjustFragment.getBinding().llStyleChips, lyricAdjustFragment.buildFoliaItems());
                lyricAdjustFragment.populateFoliaSections();
                lyricAdjustFragment.refreshListener();
                return Unit.INSTANCE;
            default:
                TitleLayout layout = ((SearchFragment) page).getTitleLayout();
                layout.getClass();
                View contentView = layout.getContentView();
                contentView.getClass();
                return TitleSearchBinding.bind(contentView);
        }
    }
}
