/*
 * Fills the batch download dialog's song container when the dialog binds its view. It adds a
 * select-all row showing the count, one row per song with the artist as subtitle, then rows for
 * the lyric and cover options. The song rows and select-all share the caller's key set and the
 * boundSongs list of song/row pairs, which SelectAllAction and ToggleSongAction pass to
 * SongListRows.updateRows after each tap. The options array is shared with the confirm handler,
 * which reads it when the batch starts.
 */
package app.download;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.music.entity.SongEntity;
import app.plugin.ui.DelegatingAction;

import dialog.DialogHelper;

import kotlin.Pair;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import me.brinobex.music.R;

import ui.binding.DialogBatchDownloadBinding;

import kotlin.jvm.functions.Function2;

/** Fills the batch download dialog: a select-all row, one row per song and the two embed options. */
public final class SongListDialogBinder implements Function2 {
    public final List songs;
    public final boolean[] options;
    public final Context context;
    public final LinkedHashSet selected;

    public SongListDialogBinder(List songs, boolean[] options, Context context, LinkedHashSet selected) {
        this.songs = songs;
        this.options = options;
        this.context = context;
        this.selected = selected;
    }

    @Override
    public final Object invoke(Object dialog, Object binding) {
        DialogBatchDownloadBinding viewBinding = (DialogBatchDownloadBinding) binding;
        LinearLayout appsContainer = viewBinding.llSongs;
        // Filled by the loop below after the select-all action has been created. The action holds
        // this same list, so by the time it can be clicked it sees every row.
        ArrayList boundSongs = new ArrayList<>();
        String countText = "共 " + songs.size() + " 首";
        View allView = LayoutInflater.from(appsContainer.getContext())
                .inflate(R.layout.dialog_app_item, appsContainer, false);
        ((TextView) allView.findViewById(R.id.tvTitle)).setText("全选");
        appsContainer.addView(allView);
        DialogHelper.DialogItemHolder allBinder = new DialogHelper.DialogItemHolder(allView);
        TextView allDesc = allBinder.descView;
        allDesc.setText(countText);
        // countText always holds the count, so this subtitle is shown. updateRows at the end then
        // replaces the text with the selected count.
        allDesc.setVisibility(countText.length() == 0 ? 8 : 0);
        allBinder.setOnClick(new SelectAllAction(allBinder, boundSongs, selected, songs));
        for (SongEntity song : (List<SongEntity>) songs) {
            String title = song.title;
            String artist = song.artist;
            View itemView = LayoutInflater.from(appsContainer.getContext())
                    .inflate(R.layout.dialog_app_item, appsContainer, false);
            ((TextView) itemView.findViewById(R.id.tvTitle)).setText(title);
            appsContainer.addView(itemView);
            DialogHelper.DialogItemHolder songBinder = new DialogHelper.DialogItemHolder(itemView);
            // A null or empty artist gives an empty, hidden subtitle.
            String desc = artist == null ? "" : artist;
            TextView songDesc = songBinder.descView;
            songDesc.setText(desc);
            songDesc.setVisibility(artist != null && artist.length() != 0 ? 0 : 8);
            songBinder.setOnClick(new ToggleSongAction(selected, song, boundSongs, allBinder, songs));
            // Each pair ties a song to its row, so updateRows can set the row's mark from the
            // song's key.
            boundSongs.add(new Pair(song, songBinder));
        }
        DialogHelper.DialogItemHolder lyricBinder = DialogHelper.addDialogItem(appsContainer, "内嵌歌词", "歌词写进音频文件，换个播放器也能看到");
        // The marks start from the array's current values: options[0] for lyrics and options[1]
        // for the cover.
        lyricBinder.setMarkVisible(options[0]);
        lyricBinder.setOnClick(new DelegatingAction(options, 1, lyricBinder));
        DialogHelper.DialogItemHolder artBinder = DialogHelper.addDialogItem(appsContainer, "内嵌封面", "封面图写进音频文件");
        artBinder.setMarkVisible(options[1]);
        artBinder.setOnClick(new ToggleOptionAction(options, artBinder));
        // Initial sync, so the marks and the selected count match whatever keys the set already
        // holds when the dialog opens.
        SongListRows.updateRows(allBinder, boundSongs, selected, songs);
        ScrollView scroll = viewBinding.scroll;
        DialogHelper.limitScrollHeight(context, scroll);
        return Unit.INSTANCE;
    }
}
