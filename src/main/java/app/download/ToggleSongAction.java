/*
 * Click action for one song row. It flips the song's key in the shared set, then redraws every
 * mark and the select-all row through SongListRows.updateRows.
 */
package app.download;

import app.music.entity.SongEntity;

import dialog.DialogHelper;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.jvm.functions.Function0;

/** Toggles one song in the selection. */
public final class ToggleSongAction implements Function0 {
    public final LinkedHashSet selected;
    public final SongEntity song;
    public final ArrayList rows;
    public final DialogHelper.DialogItemHolder binder;
    public final List songs;

    public ToggleSongAction(LinkedHashSet selected, SongEntity song, ArrayList rows, DialogHelper.DialogItemHolder binder, List songs) {
        this.selected = selected;
        this.song = song;
        this.rows = rows;
        this.binder = binder;
        this.songs = songs;
    }

    @Override
    public final Object invoke() {
        String songKey = song.key;
        // remove returns false when the key was absent. One call therefore both clears a selected
        // song and detects an unselected one that needs adding.
        if (!this.selected.remove(songKey)) {
            this.selected.add(this.song.key);
        }
        SongListRows.updateRows(this.binder, this.rows, this.selected, this.songs);
        return Unit.INSTANCE;
    }
}
