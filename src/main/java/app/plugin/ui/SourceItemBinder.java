/*
 * Binds a PluginSheet to a catalog row: the title, a subtitle from buildSubtitle, the source name,
 * and a cover loaded from coverUrl with options built from a 6dp size. A row tap creates a kind-0
 * PluginClickListener, which passes the sheet to this binder's presenter.
 */
package app.plugin.ui;

import android.widget.ImageView;

import app.music.util.CoverRequestOptions;
import app.plugin.PluginSheet;
import binding.ItemBinder;
import com.blankj.utilcode.util.SizeUtils;
import androidx.viewbinding.ViewBinding;
import ui.binding.CatalogItemBinding;

public final class SourceItemBinder extends ItemBinder {

    public final LibraryItemListener presenter;

    public SourceItemBinder(LibraryItemListener presenter) {
        this.presenter = presenter;
    }

    @Override
    public void bind(ViewBinding viewBinding, Object item, int i) {
        CatalogItemBinding binding = (CatalogItemBinding) viewBinding;
        PluginSheet item2 = (PluginSheet) item;
        binding.getClass();
        binding.title.setText(item2.title);
        binding.subtitle.setText(item2.buildSubtitle());
        binding.source.setText(item2.sourceName);
        ImageView imageView = binding.cover;
        String coverUrl = item2.coverUrl;
        // dp2px converts 6dp to pixels for the current screen density before the value goes into
        // the cover options.
        int dpToPx = SizeUtils.dp2px(6.0f);
        CoverRequestOptions coverRequestOptions = new CoverRequestOptions(dpToPx);
        app.music.util.CoverLoader.load(imageView, coverUrl, coverRequestOptions);
        binding.root.setOnClickListener(new PluginClickListener(this, item2, 0));
    }
}
