/*
 * Click handler for one album row: it keeps the delegate, the entry and the position it was bound
 * at, and on click passes the entry and the boxed position to the delegate's presenter.
 */
package app.adapter2;

import android.view.View;

import app.home.SourceAvailabilityAction;

import app.lx.LxLeaderboard;

public final class AlbumClickListener implements View.OnClickListener {
    public final AlbumAdapterDelegate adapter;
    public final LxLeaderboard.Entry album;
    public final int position;

    public AlbumClickListener(AlbumAdapterDelegate albumAdapterDelegate, LxLeaderboard.Entry album, int i) {
        this.adapter = albumAdapterDelegate;
        this.album = album;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        SourceAvailabilityAction presenter = this.adapter.presenter;
        presenter.invoke(this.album, Integer.valueOf(this.position));
    }
}
