package playlist;

import android.os.Bundle;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import tags.PlaylistTagViewModel;

import ui.fragment.TabFragment;

import x1.j_2;

public final class TabPagerAdapter extends FragmentStateAdapter {

    public TabPagerAdapter(j_2 homeFragment) {
        super(homeFragment);
    }

    @Override
    public final int getItemCount() {
        // The page count follows the static tags list, one page per tag.
        return PlaylistTagViewModel.tags.size();
    }

    @Override
    public final j_2 createFragment(int i) {
        TabFragment innerFragment = new PlaylistTabFragment();
        Bundle bundle = new Bundle();
        // Each page fragment receives its tag's d under "lxKey".
        bundle.putString("lxKey", PlaylistTagViewModel.tags.get(i).d);
        innerFragment.i0(bundle);
        return innerFragment;
    }
}
