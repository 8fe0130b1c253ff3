/*
 * Fills one playlist row from a MediaItem. It highlights the row that equals the player's current
 * item, shows title and artist, and gives the row and its delete icon listeners. Those listeners
 * carry the item and its bind-time position to the SelectionCallback.
 */
package app.playlist;

import android.view.View;
import android.widget.TextView;

import ui.binding.ItemCurrentPlaylistBinding;

import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.viewbinding.ViewBinding;

import kotlin.jvm.internal.Intrinsics;

import binding.ItemBinder;

import app.player.PlayerControls;

public final class PlaylistViewBinder extends ItemBinder {
    public final PlayerControls playerController;
    public final SelectionCallback handler;

    /**
     * 构造函数
     *
     * @param playerController 播放控制接口
     * @param handler 列表项事件处理器
     */
    public PlaylistViewBinder(PlayerControls playerController, SelectionCallback handler) {
        this.playerController = playerController;
        this.handler = handler;
    }

    @Override
    public void bind(ViewBinding holder, Object item, int position) {
        ItemCurrentPlaylistBinding binding = (ItemCurrentPlaylistBinding) holder;
        MediaItem song = (MediaItem) item;
        View root = binding.rootView;
        PlayerControls playerController = this.playerController;
        // 当前播放项高亮
        root.setSelected(Intrinsics.areEqual(playerController.getCurrentItemFlow().getValue(), song));
        root.setOnClickListener(new SelectClickListener(this, song, position));
        TextView tvTitle = binding.tvTitle;
        MediaMetadata songInfo = song.mediaMetadata;
        tvTitle.setText(songInfo.title);
        // A null artist leaves the artist text empty.
        binding.tvArtist.setText(songInfo.artist == null ? "" : " · " + songInfo.artist);
        // Both listeners capture the item and the position as they were at this bind.
        binding.ivDelete.setOnClickListener(new RemoveClickListener(this, song, position));
    }
}
