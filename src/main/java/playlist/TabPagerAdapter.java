/*
 * Pager adapter whose page count is the size of PlaylistTagViewModel.tags; each page is a new
 * PlaylistTabFragment carrying a source string in its arguments.
 */
package playlist;

import android.os.Bundle;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import tag.PlaylistTagViewModel;

import androidx.fragment.app.Fragment;

import app.plugin.MusicSources;

public final class TabPagerAdapter extends FragmentStateAdapter {

    public TabPagerAdapter(Fragment homeFragment) {
        super(homeFragment);
    }

    @Override
    public final int getItemCount() {
        return PlaylistTagViewModel.tags.size();
    }

    @Override
    public final Fragment createFragment(int i) {
        Fragment innerFragment = new PlaylistTabFragment();
        Bundle bundle = new Bundle();
        // Position i indexes MusicSources.sources, so page 0 gets sources.get(0) under the key
        // lxKey; a position past the end of that list throws IndexOutOfBoundsException.
        bundle.putString("lxKey", MusicSources.sources.get(i));
        innerFragment.setArguments(bundle);
        return innerFragment;
    }
}
