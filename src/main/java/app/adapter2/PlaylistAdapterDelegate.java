/*
 * Binds one PluginSong into a discover row: the cover, the name, a subtitle that falls back to the
 * source's display name, and a fixed badge text. The whole row and the play icon each get a
 * listener, and both call the same ActionRunner with the song and its bind position.
 */
package app.adapter2;

import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.music.util.CoverRequestOptions;

import app.plugin.MusicSources;

import app.plugin.PluginSong;

import app.wallpaper.ActionRunner;

import binding.ItemBinder;

import ui.binding.ItemDiscoverGuessBinding;

import com.blankj.utilcode.util.SizeUtils;

import java.util.List;

public final class PlaylistAdapterDelegate extends ItemBinder {
    public final ActionRunner presenter;

    public PlaylistAdapterDelegate(ActionRunner actionRunner) {
        this.presenter = actionRunner;
    }

    @Override // binding.ItemBinder
    public final void bind(ViewBinding viewBinding, Object obj, int i) {
        ItemDiscoverGuessBinding binding = (ItemDiscoverGuessBinding) viewBinding;
        PluginSong item = (PluginSong) obj;
        app.music.util.CoverLoader.load(binding.ivCover, item.coverUrl, new CoverRequestOptions(SizeUtils.dp2px(6.0f)));
        binding.tvTitle.setText(item.name);
        TextView textView = binding.tvSubTitle;
        String str = item.singer;
        // Without a singer, fall back to the source's display name
        if (str.length() == 0) {
            List list = MusicSources.sources;
            // For example, an empty singer with source "kw" shows the name mapped for "kw" in
            // MusicSources.sourceNames, and a source with no mapping is shown as its raw key.
            str = MusicSources.displayName(item.source);
        }
        textView.setText(str);
        binding.tvBadge.setText("根据你的听歌画像推荐");
        binding.rootView.setOnClickListener(new PlaylistClickListener(this, item, i));
        binding.ivPlay.setOnClickListener(new PlaylistMoreClickListener(this, item, i));
    }
}
