/*
 * Binds a PluginSong into a song row with its title, a joined subtitle line and its cover, then
 * sends row clicks and more-button clicks to handlers that carry the song and its bind position.
 * SongItemListener is the callback pair for those two actions.
 */
package app.plugin.ui;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import app.music.util.CoverRequestOptions;
import app.plugin.PluginSong;
import com.blankj.utilcode.util.SizeUtils;
import binding.ItemBinder;
import kotlin.jvm.functions.Function0;
import ui.binding.SongItemBinding;
import kotlin.collections.CollectionsKt;
import java.util.List;

public final class SongItemDelegate extends ItemBinder {
    public final SongItemListener listener;
    /**
     * Supplies the last part of the subtitle line and is invoked on every bind.
     */
    public final Function0<String> subtitleProvider;

    public interface SongItemListener {
        void onItemClick(PluginSong pluginSong, int i);

        void onMoreClick(PluginSong pluginSong);
    }

    public SongItemDelegate(Function0<String> function0, SongItemListener songItemListener) {
        this.subtitleProvider = function0;
        this.listener = songItemListener;
    }

    @Override // binding.ItemBinder
    public final void bind(ViewBinding viewBinding, Object obj, int i) {
        SongItemBinding songItemBinding = (SongItemBinding) viewBinding;
        PluginSong pluginSong = (PluginSong) obj;
        String album = pluginSong.albumName;
        songItemBinding.title.setText(pluginSong.name);
        TextView textView = songItemBinding.artist;
        List list = CollectionsKt.createListBuilder();
        String singer = pluginSong.singer;
        // Empty singer and album values are skipped, so the line has no blank parts.
        if (singer.length() > 0) {
            list.add(singer);
        }
        if (album.length() > 0) {
            list.add(album);
        }
        list.add(this.subtitleProvider.invoke());
        // Joined with " - " and no limit: singer "A", an empty album and provider text "X" give "A
        // - X".
        textView.setText(CollectionsKt.joinToString(CollectionsKt.build(list), " - ", "", "", -1, "...", null));
        ImageView imageView = songItemBinding.cover;
        String coverUrl = pluginSong.coverUrl;
        int dpToPx = SizeUtils.dp2px(6.0f);
        app.music.util.CoverLoader.load(imageView, coverUrl, new CoverRequestOptions(dpToPx));
        // The position i is captured at bind time, so handlers see the position from the row's
        // last bind.
        songItemBinding.root.setOnClickListener(new ClickDelegate(this, pluginSong, i));
        songItemBinding.more.setOnClickListener(new DeleteClickListener(this, pluginSong, i));
    }
}
