/*
 * Binds a SheetCoverPair into an artist-style row: the first character of the title as an initial,
 * the full title and the subtitle. It also adds an ItemClickListener that passes the pair and its
 * bind position to the SearchNavigator.
 */
package app.adapter2;

import androidx.viewbinding.ViewBinding;

import app.home.SearchNavigator;

import binding.ItemBinder;

import discover.home.viewmodel.SheetCoverPair;

import kotlin.text.StringsKt;

import ui.binding.ItemDiscoverArtistBinding;

public final class SongAdapterDelegate extends ItemBinder {
    public final SearchNavigator presenter;

    public SongAdapterDelegate(SearchNavigator searchNavigator) {
        this.presenter = searchNavigator;
    }

    @Override // binding.ItemBinder
    public final void bind(ViewBinding viewBinding, Object obj, int i) {
        ItemDiscoverArtistBinding binding = (ItemDiscoverArtistBinding) viewBinding;
        SheetCoverPair item = (SheetCoverPair) obj;
        String title = item.title;
        // An empty title yields an empty initial instead of throwing.
        binding.tvInitial.setText(StringsKt.take(title, 1));
        binding.tvTitle.setText(title);
        binding.tvSubTitle.setText(item.subtitle);
        binding.rootView.setOnClickListener(new ItemClickListener(this, item, i));
    }
}
