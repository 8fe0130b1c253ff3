/*
 * On click, removes the SongItem from the fragment's selectedTabs if it is there and adds it
 * otherwise, then calls updateChips to show the new selection.
 */
package account.ui;

import android.view.View;

import app.backup.SongItem;

public final class FavoriteToggleListener implements View.OnClickListener {
    public final AccountFragment fragment;
    public final SongItem item;

    public FavoriteToggleListener(AccountFragment f, SongItem i) { this.fragment = f; this.item = i; }

    @Override public final void onClick(View v) {
        if (fragment.selectedTabs.contains(item)) fragment.selectedTabs.remove(item);
        else fragment.selectedTabs.add(item);
        fragment.updateChips();
    }
}
