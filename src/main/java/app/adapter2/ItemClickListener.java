/*
 * Click handler for one artist row bound by SongAdapterDelegate: it holds the sheet pair and the
 * bind-time position, and on each click forwards both to that delegate's SearchNavigator, with the
 * position boxed as Integer.
 */
package app.adapter2;

import android.view.View;

import app.home.SearchNavigator;

import discover.home.viewmodel.SheetCoverPair;

public final class ItemClickListener implements View.OnClickListener {
    public final SongAdapterDelegate adapter;
    public final SheetCoverPair sheet;
    public final int position;

    public ItemClickListener(SongAdapterDelegate songAdapterDelegate, SheetCoverPair sheetCoverPair, int i) {
        this.adapter = songAdapterDelegate;
        this.sheet = sheetCoverPair;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        SearchNavigator presenter = this.adapter.presenter;
        presenter.invoke(this.sheet, Integer.valueOf(this.position));
    }
}
