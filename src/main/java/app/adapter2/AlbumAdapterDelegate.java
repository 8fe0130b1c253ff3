/*
 * Binds one leaderboard entry into a discover-board row and wires its click. bind casts the view
 * binding and the item, then fills in the cover, source label, update time and title. It then
 * installs an AlbumClickListener that carries the entry and its bind position back to the
 * presenter held by this delegate.
 */
package app.adapter2;

import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.home.SourceAvailabilityAction;

import app.lx.LxLeaderboard;

import app.music.util.CoverRequestOptions;

import app.plugin.MusicSources;

import binding.ItemBinder;

import kotlin.text.StringsKt;

import ui.binding.ItemDiscoverBoardBinding;

import com.blankj.utilcode.util.SizeUtils;

import java.util.List;

public final class AlbumAdapterDelegate extends ItemBinder {
    public final SourceAvailabilityAction presenter;

    public AlbumAdapterDelegate(SourceAvailabilityAction sourceAvailabilityAction) {
        this.presenter = sourceAvailabilityAction;
    }

    @Override // binding.ItemBinder
    public final void bind(ViewBinding viewBinding, Object obj, int i) {
        ItemDiscoverBoardBinding binding = (ItemDiscoverBoardBinding) viewBinding;
        LxLeaderboard.Entry item = (LxLeaderboard.Entry) obj;
        // The cover request option is 10dp converted to pixels for the current screen density.
        app.music.util.CoverLoader.load(binding.ivCover, item.getCover(), new CoverRequestOptions(SizeUtils.dp2px(10.0f)));
        TextView textView = binding.tvSource;
        List list = MusicSources.sources;
        textView.setText(MusicSources.sourceLabel(item.meta.source));
        TextView textView2 = binding.tvUpdateTime;
        String str = item.updateTime;
        textView2.setText(str);
        // Visibility 8 is GONE and 0 is VISIBLE, and a whitespace-only time such as "  " counts as
        // blank, so the view is hidden.
        textView2.setVisibility(StringsKt.isBlank(str) ? 8 : 0);
        binding.tvTitle.setText(item.meta.title);
        binding.rootView.setOnClickListener(new AlbumClickListener(this, item, i));
    }
}
