package app.mine.playlist;

import android.widget.ImageView;

import app.backup.PlaylistEntry;
import app.music.util.CoverRequestOptions;
import mine.home.PlaylistItemListener;
import binding.ItemBinder;
import ui.binding.ItemUserPlaylistBinding;

/** 用户歌单条目绑定器。 */
public final class PlaylistItemBinder extends ItemBinder {
    public final PlaylistItemListener listener;

    @Override
    public final void bind(t5.a_2 binding, Object dataObj, int position) {
        ItemUserPlaylistBinding it = (ItemUserPlaylistBinding) binding;
        PlaylistEntry item = (PlaylistEntry) dataObj;
        it.getClass();
        // New listeners are created on every bind, so clicks report the position of the latest
        // bind.
        it.root.setOnClickListener(new ItemActionClickListener(this, item, position, 0));
        it.more.setOnClickListener(new ItemSecondaryClickListener(this, item, position, 0));
        it.name.setText(item.playlist.name);
        // A count of 12 shows as "12 首".
        it.count.setText(item.count + " 首");
        ImageView imageView = it.cover;
        String str = item.cover;
        // The corner size is given as 6.0f and converted before the cover is loaded.
        int dpToPx = i6.k_2.a(6.0f);
        com.google.gson.internal.h_2.d(imageView, str, new CoverRequestOptions(dpToPx));
    }

    public PlaylistItemBinder(PlaylistItemListener listener) {
        this.listener = listener;
    }
}
