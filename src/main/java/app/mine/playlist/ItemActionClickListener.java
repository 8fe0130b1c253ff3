/*
 * Click handler for list items, shared by playlist rows and song rows. It routes to the owning
 * binder's listener using the kind chosen when the row was bound.
 */
package app.mine.playlist;

import android.view.View;

import app.model.SongModel;
import app.backup.PlaylistEntry;
import app.ui.adapter.SongItemBinder;
import binding.ItemBinder;

/** 列表条目的点击。 */
public final class ItemActionClickListener implements View.OnClickListener {
    /**
     * 0 means owner is a PlaylistItemBinder and item a PlaylistEntry. Any other value means a
     * SongItemBinder and a SongModel.
     */
    public final int kind;
    public final ItemBinder owner;
    public final Object item;
    public final int position;

    public ItemActionClickListener(ItemBinder owner, Object item, int position, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        // The position captured when the row was bound is reported, not the adapter position at
        // click time.
        int pos = this.position;
        switch (this.kind) {
            // A playlist row click goes to PlaylistItemListener.onItemClick.
            case 0: {
                PlaylistItemBinder binder = (PlaylistItemBinder) this.owner;
                PlaylistEntry obj = (PlaylistEntry) this.item;
                binder.listener.onItemClick(pos, obj);
                break;
            }
            // Every non-zero kind is cast to song types. A mismatched owner or item raises
            // ClassCastException.
            default: {
                SongItemBinder binder = (SongItemBinder) this.owner;
                SongModel obj = (SongModel) this.item;
                binder.listener.onItemClick(pos, obj);
                break;
            }
        }
    }
}
