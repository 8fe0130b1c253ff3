/*
 * Binds a PluginSheet into a recommended-sheet card. The constructor fixes a tag text, picks the
 * subtitle function and keeps the click action. bind fills in the cover, tag, source label, title,
 * subtitle and a track-count badge, and hides each text view that would be empty. It then attaches
 * a TrackClickListener that calls clickAction with the sheet and its bind position.
 */
package app.adapter2;

import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.home.SongTitleMapper;

import app.music.util.CoverRequestOptions;

import app.plugin.MusicSources;

import app.plugin.PluginSheet;

import binding.ItemBinder;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function2;

import ui.binding.DiscoverSheetItemBinding;

import com.blankj.utilcode.util.SizeUtils;

import java.util.List;

public final class RecommendAdapterDelegate extends ItemBinder {
    public final String hint;
    public final Function1<PluginSheet, String> subtitleFunction;
    public final Function2<PluginSheet, Integer, Unit> clickAction;

    public RecommendAdapterDelegate(SongTitleMapper songTitleMapper, Function2 function2, int i) {
        // Bit 2 of the mask selects the default subtitle function
        Function1 function1 = (i & 2) != 0 ? new ModeFunction(0) : songTitleMapper;
        this.hint = "倾听推荐";
        this.subtitleFunction = function1;
        this.clickAction = function2;
    }

    @Override // binding.ItemBinder
    public final void bind(ViewBinding viewBinding, Object obj, int position) {
        DiscoverSheetItemBinding binding = (DiscoverSheetItemBinding) viewBinding;
        PluginSheet item = (PluginSheet) obj;
        TextView textView = binding.badge;
        TextView textView2 = binding.subtitle;
        TextView textView3 = binding.source;
        int trackCount = item.trackCount;
        app.music.util.CoverLoader.load(binding.cover, item.coverUrl, new CoverRequestOptions(SizeUtils.dp2px(12.0f)));
        TextView tag = binding.tag;
        String hint = this.hint;
        tag.setText(hint);
        tag.setVisibility(hint.length() == 0 ? 8 : 0);
        TextView source = textView3;
        List list = MusicSources.sources;
        source.setText(MusicSources.sourceLabel(item.sourceName));
        CharSequence text = source.getText();
        // sourceLabel returns an empty string for keys it does not know, which hides the source
        // view.
        source.setVisibility((text != null && text.length() != 0) ? 0 : 8);
        binding.title.setText(item.title);
        // A null or empty string from the subtitle function hides the subtitle view below.
        String stringValue = this.subtitleFunction.invoke(item);
        TextView subtitle = textView2;
        subtitle.setText(stringValue);
        subtitle.setVisibility((stringValue != null && stringValue.length() != 0) ? 0 : 8);
        // For example, 12 tracks show "12首", while a count of 0 or less hides the badge.
        String str = trackCount + "首";
        TextView badge = textView;
        badge.setText(str);
        badge.setVisibility(trackCount <= 0 ? 8 : 0);
        binding.rootView.setOnClickListener(new TrackClickListener(this, item, position));
    }
}
