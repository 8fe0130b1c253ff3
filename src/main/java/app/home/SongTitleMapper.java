/*
 * Maps a PluginSheet to a text. If the view model's seenKeys contain that sheet's songKey, a fixed
 * string is returned; otherwise the sheet's sourceName is returned.
 */
package app.home;

import app.plugin.PluginSheet;
import discover.home.viewmodel.RankingViewModel;
import kotlin.jvm.functions.Function1;

public final class SongTitleMapper implements Function1 {
    public final HomeFragment fragment;

    public SongTitleMapper(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object arg) {
        PluginSheet sheet = (PluginSheet) arg;
        // The key is computed from the sheet on each call, so the result follows the current
        // contents of seenKeys.
        if (this.fragment.getViewModel().seenKeys.contains(this.fragment.getViewModel().songKey(sheet))) {
            return "\u6839\u636e\u4f60\u7684\u542c\u6b4c\u753b\u50cf\u63a8\u8350";
        }
        return sheet.sourceName;
    }
}
