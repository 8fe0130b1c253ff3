/*
 * Forwards a tap on a row's delete icon to the owner's handler through its long-click method,
 * passing the item and its bind-time position. With SelectionCallback as the handler, this
 * launches deletion of the song.
 */
package app.playlist;

import android.view.View;

import androidx.media3.common.MediaItem;

public final class RemoveClickListener implements View.OnClickListener{
    public final PlaylistViewBinder owner;
    public final MediaItem item;
    public final int position;


    /**
     * 构造函数
     *
     * @param owner 所属的 PlaylistViewBinder 实例
     * @param item 对应的列表数据项
     * @param position 列表项的位置
     */
    public RemoveClickListener(PlaylistViewBinder owner, MediaItem item, int position) {
        this.owner = owner;
        this.item = item;
        this.position = position;
    }


    @Override
    public void onClick(View view) {
        this.owner.handler.onItemLongClick(position, item);
    }
}
