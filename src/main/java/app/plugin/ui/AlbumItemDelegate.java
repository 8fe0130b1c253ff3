/*
 * Fills a catalog row for a PluginAlbum with its title, subtitle, source label and cover image,
 * then attaches a click listener that reports the album through the shared LibraryItemListener.
 */
package app.plugin.ui;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import app.music.util.CoverRequestOptions;
import app.plugin.PluginAlbum;
import com.blankj.utilcode.util.SizeUtils;
import binding.ItemBinder;
import ui.binding.CatalogItemBinding;

public final class AlbumItemDelegate extends ItemBinder {
    public final LibraryItemListener listener;

    public AlbumItemDelegate(LibraryItemListener libraryItemListener) {
        this.listener = libraryItemListener;
    }

    @Override // binding.ItemBinder
    public final void bind(ViewBinding viewBinding, Object obj, int i) {
        CatalogItemBinding catalogItemBinding = (CatalogItemBinding) viewBinding;
        PluginAlbum pluginAlbum = (PluginAlbum) obj;
        catalogItemBinding.getClass();
        catalogItemBinding.title.setText(pluginAlbum.name);
        TextView textView = catalogItemBinding.subtitle;
        String artist = pluginAlbum.artist;
        // An empty artist is replaced by a fixed label, so the subtitle is never blank.
        if (artist.length() == 0) {
            artist = "专辑";
        }
        textView.setText(artist);
        catalogItemBinding.source.setText(pluginAlbum.sourceName);
        ImageView imageView = catalogItemBinding.cover;
        String coverUrl = pluginAlbum.coverUrl;
        // 6dp converted to pixels for the cover options; at 3x density this gives 18px.
        int dpToPx = SizeUtils.dp2px(6.0f);
        app.music.util.CoverLoader.load(imageView, coverUrl, new CoverRequestOptions(dpToPx));
        // A new listener is set on every bind, so a recycled row always reports the album it
        // currently shows.
        catalogItemBinding.root.setOnClickListener(new AlbumClickListener(this, pluginAlbum));
    }
}
