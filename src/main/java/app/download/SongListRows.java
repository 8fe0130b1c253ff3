/*
 * Redraws the batch dialog's check marks from the shared key set. Each song row is marked when its
 * key is selected. The select-all row is marked only when the set size equals the song count; for
 * example, 2 of 4 selected leaves it unmarked, with text showing 2 and 4.
 */
package app.download;

import app.music.entity.SongEntity;

import dialog.DialogHelper;

import kotlin.Pair;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public final class SongListRows {
    /** Syncs each row's check mark and the select-all row with the current selection. */
    public static final void updateRows(DialogHelper.DialogItemHolder binder, ArrayList rows, LinkedHashSet selected, List songs) {
        for (Object row : rows) {
            Pair pair = (Pair) row;
            SongEntity song = (SongEntity) pair.getFirst();
            ((DialogHelper.DialogItemHolder) pair.getSecond()).setMarkVisible(selected.contains(song.key));
        }
        binder.setMarkVisible(selected.size() == songs.size());
        binder.descView.setText("已选 " + selected.size() + " / 共 " + songs.size());
    }
}
