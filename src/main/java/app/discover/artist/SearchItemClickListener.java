/*
 * Click listener tied to one artist row; on click it hands that row's LxArtist to the binder's
 * listener, which is a SearchNavigator.
 */
package app.discover.artist;

import android.view.View;

import app.lx.LxArtist;

public final class SearchItemClickListener implements View.OnClickListener {
    public final SearchResultBinder adapter;
    public final LxArtist item;

    public SearchItemClickListener(SearchResultBinder searchResultBinder, LxArtist lxArtist) {
        this.adapter = searchResultBinder;
        this.item = lxArtist;
    }

    @Override
    public final void onClick(View view) {
        LxArtist lxArtist = this.item;
        this.adapter.listener.invoke(lxArtist);
    }
}
