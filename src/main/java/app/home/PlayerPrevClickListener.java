/*
 * Click handler that adds one to the view model's pageIndex and then calls refreshSongItems; each
 * click increments the index.
 */
package app.home;

import android.view.View;
import discover.home.viewmodel.RankingViewModel;

public final class PlayerPrevClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public PlayerPrevClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        RankingViewModel viewModel = this.fragment.getViewModel();
        viewModel.pageIndex++;
        viewModel.refreshSongItems();
    }
}
