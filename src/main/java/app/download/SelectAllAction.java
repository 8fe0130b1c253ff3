/*
 * Click action for the select-all row. It clears the shared key set and, unless every song was
 * already selected, refills the set with all song keys. It then refreshes every check mark through
 * SongListRows.updateRows.
 */
package app.download;

import app.music.entity.SongEntity;

import dialog.DialogHelper;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.jvm.functions.Function0;

/** Selects every song, or clears the selection when all are already selected. */
public final class SelectAllAction implements Function0 {
    public final LinkedHashSet selected;
    public final List songs;
    public final ArrayList rows;
    public final DialogHelper.DialogItemHolder binder;

    public SelectAllAction(DialogHelper.DialogItemHolder binder, ArrayList rows, LinkedHashSet selected, List songs) {
        this.selected = selected;
        this.songs = songs;
        this.rows = rows;
        this.binder = binder;
    }

    @Override
    public final Object invoke() {
        // Only the sizes are compared. With 5 songs and 5 selected keys, a press clears
        // everything; with 3 of 5 selected, a press selects all 5.
        boolean shouldSelectAll = selected.size() != songs.size();
        this.selected.clear();
        if (shouldSelectAll) {
            for (Object obj : songs) {
                this.selected.add(((SongEntity) obj).key);
            }
        }
        SongListRows.updateRows(binder, rows, selected, songs);
        return Unit.INSTANCE;
    }
}
