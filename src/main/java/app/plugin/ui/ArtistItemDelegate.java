/*
 * Fills a catalog row for a PluginArtist with its name, a fixed subtitle label, its source name
 * and its avatar, and routes row clicks to onArtistClick through ArtistClickListener.
 */
package app.plugin.ui;

import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import app.music.util.CoverRequestOptions;
import app.plugin.PluginArtist;
import com.blankj.utilcode.util.SizeUtils;
import binding.ItemBinder;
import ui.binding.CatalogItemBinding;

public final class ArtistItemDelegate extends ItemBinder {
    public final LibraryItemListener listener;

    public ArtistItemDelegate(LibraryItemListener libraryItemListener) {
        this.listener = libraryItemListener;
    }

    @Override // binding.ItemBinder
    public final void bind(ViewBinding viewBinding, Object obj, int i) {
        CatalogItemBinding catalogItemBinding = (CatalogItemBinding) viewBinding;
        PluginArtist pluginArtist = (PluginArtist) obj;
        catalogItemBinding.getClass();
        catalogItemBinding.title.setText(pluginArtist.name);
        catalogItemBinding.subtitle.setText("歌手");
        catalogItemBinding.source.setText(pluginArtist.sourceName);
        ImageView imageView = catalogItemBinding.cover;
        String avatarUrl = pluginArtist.avatarUrl;
        // The same 6dp-to-pixels cover option as the album rows, for example 18px at 3x density.
        int dpToPx = SizeUtils.dp2px(6.0f);
        app.music.util.CoverLoader.load(imageView, avatarUrl, new CoverRequestOptions(dpToPx));
        // Rebinding replaces the listener, so a recycled row reports the artist it now shows.
        catalogItemBinding.root.setOnClickListener(new ArtistClickListener(this, pluginArtist));
    }
}
