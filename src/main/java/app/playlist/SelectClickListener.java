package app.playlist;

import android.view.View;

import androidx.media3.common.MediaItem;

public final class SelectClickListener implements View.OnClickListener {
    public final PlaylistViewBinder owner;
    public final MediaItem item;
    /**
     * The position is captured at bind time and may be stale if items move before the row is
     * rebound.
     */
    public final int position;


    /**
     * 构造函数
     *
     * @param owner 所属的 PlaylistViewBinder 实例
     * @param item 对应的列表数据项
     * @param position 列表项的位置
     */
    public SelectClickListener(PlaylistViewBinder owner, MediaItem item, int position) {
        this.owner = owner;
        this.item = item;
        this.position = position;
    }

    /**
     * 列表项点击时的回调，把位置和数据项交给 handler 处理
     */
    @Override
    public void onClick(View view) {
        // Forwards the click to the owner's handler.
        this.owner.handler.onItemClick(position, item);
    }

}
