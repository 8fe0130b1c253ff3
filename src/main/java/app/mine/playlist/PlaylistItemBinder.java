/*
 * Binds one user playlist row: name, song count and a cover with rounded corners. Row clicks and
 * more-icon clicks are routed to a PlaylistItemListener through the shared item click listeners,
 * with kind 0.
 */
package app.mine.playlist;

import android.widget.ImageView;

import app.backup.PlaylistEntry;
import app.music.util.CoverLoader;
import app.music.util.CoverRequestOptions;
import androidx.viewbinding.ViewBinding;
import com.blankj.utilcode.util.SizeUtils;
import mine.home.PlaylistItemListener;
import binding.ItemBinder;
import ui.binding.ItemUserPlaylistBinding;

/** 用户歌单条目绑定器。 */
public final class PlaylistItemBinder extends ItemBinder {
    /**
     * Receives onItemClick for row taps and onItemLongClick for taps on the more icon.
     */
    public final PlaylistItemListener listener;

    @Override
    public final void bind(ViewBinding binding, Object dataObj, int position) {
        ItemUserPlaylistBinding it = (ItemUserPlaylistBinding) binding;
        PlaylistEntry item = (PlaylistEntry) dataObj;
        it.getClass();
        // New listeners are made on each bind, so the item and position they carry always match
        // the row's current data.
        it.rootView.setOnClickListener(new ItemActionClickListener(this, item, position, 0));
        // The more icon uses the secondary listener, which for kind 0 calls onItemLongClick.
        it.ivMore.setOnClickListener(new ItemSecondaryClickListener(this, item, position, 0));
        it.tvName.setText(item.playlist.name);
        it.tvCount.setText(item.count + " 首");
        ImageView imageView = it.ivCover;
        String str = item.cover;
        // The corner radius is 6 dp converted to pixels, for example about 18 px on a screen with
        // density 3.0.
        int dpToPx = SizeUtils.dp2px(6.0f);
        CoverLoader.load(imageView, str, new CoverRequestOptions(dpToPx));
    }

    public PlaylistItemBinder(PlaylistItemListener listener) {
        this.listener = listener;
    }
}
