/*
 * Click handler that adds one to the view model's rotation and then calls refreshTopItems, so each
 * click moves the rotation forward one step.
 */
package app.home;

import android.view.View;
import discover.home.viewmodel.RankingViewModel;

public final class PlayerNextClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public PlayerNextClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        RankingViewModel viewModel = this.fragment.getViewModel();
        viewModel.rotation++;
        viewModel.refreshTopItems();
    }
}
