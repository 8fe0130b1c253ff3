/*
 * Fills one playlist song row from a song model. Both click targets get listeners that carry the
 * song and its position to this binder. The index label shows the 1-based position, and the
 * subtitle joins artists, album and any original artists.
 */
package app.ui.adapter;

import app.adapter.PrefSetterOrInvoker;
import app.mine.playlist.ItemActionClickListener;
import app.mine.playlist.ItemSecondaryClickListener;
import app.model.OriginalArtists;
import app.model.SongModel;
import app.music.util.MediaItemsKt;

import android.widget.TextView;

import binding.ItemBinder;

import kotlin.collections.CollectionsKt;

import playlistdetail.SongActionListener;

import androidx.viewbinding.ViewBinding;

import ui.binding.PlaylistSongItemBinding;

public final class SongItemBinder extends ItemBinder {

    public final SongActionListener listener;

    public SongItemBinder(SongActionListener listener) {
        this.listener = listener;
    }

    @Override
    public final void bind(ViewBinding viewBinding, Object item, int position) {
        PlaylistSongItemBinding binding = (PlaylistSongItemBinding) viewBinding;
        SongModel song = (SongModel) item;
        binding.root.setOnClickListener(new ItemActionClickListener(this, song, position, 1));
        binding.moreIcon.setOnClickListener(new ItemSecondaryClickListener(this, song, position, 1));
        // Adapter positions start at 0, so the first row shows "1".
        binding.indexText.setText(String.valueOf(position + 1));
        binding.titleText.setText(song.getTitle());
        TextView subtitleView = binding.subtitleText;
        StringBuilder builder = new StringBuilder();
        builder.append(MediaItemsKt.joinArtistNames(song));
        builder.append(" - ");
        builder.append(song.getAlbum().getName());
        OriginalArtists originalArtists = song.getOriginalArtists();
        // Without original artists the subtitle is just "artists - album". With them, a labelled
        // list of names joined by "/" follows the album after a " | " separator.
        if (originalArtists != null) {
            builder.append(" | 原唱: ");
            // A limit of -1 disables truncation, so every name is shown and the "..." marker is
            // not used. Each name goes through the PrefSetterOrInvoker transform first.
            builder.append(CollectionsKt.joinToString(originalArtists.getNames(), "/", "", "", -1, "...", new PrefSetterOrInvoker(1)));
        }
        subtitleView.setText(builder.toString());
    }
}
