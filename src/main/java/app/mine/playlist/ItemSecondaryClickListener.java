/*
 * Click handler for a row's secondary button, such as the more icon. It uses the same kind switch
 * as ItemActionClickListener but calls each listener's secondary callback.
 */
package app.mine.playlist;

import android.view.View;

import app.model.SongModel;
import app.backup.PlaylistEntry;
import app.ui.adapter.SongItemBinder;
import binding.ItemBinder;

/** 列表条目次要按钮的点击。 */
public final class ItemSecondaryClickListener implements View.OnClickListener {
    public final int kind; // 0 = 歌单条目，其他 = 歌曲条目
    public final ItemBinder owner;
    public final Object item;
    public final int position;

    public ItemSecondaryClickListener(ItemBinder owner, Object item, int position, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // Bind-time position, the same as the value given to the row's main click listener.
        int pos = this.position;
        switch (this.kind) {
            case 0: {
                PlaylistItemBinder binder = (PlaylistItemBinder) this.owner;
                PlaylistEntry obj = (PlaylistEntry) this.item;
                // For playlist rows, the more icon is routed to onItemLongClick, so the listener
                // handles it like a long press.
                binder.listener.onItemLongClick(pos, obj);
                break;
            }
            default: {
                SongItemBinder binder = (SongItemBinder) this.owner;
                SongModel obj = (SongModel) this.item;
                // Song rows use the dedicated onItemSecondaryClick callback.
                binder.listener.onItemSecondaryClick(pos, obj);
                break;
            }
        }
    }
}
