/*
 * FragmentStateAdapter backed by caller-supplied fragment and title lists. Page i is the fragment
 * at index i, and the page count is the fragment list size. Titles are kept for use by tab
 * configuration and play no part in paging.
 */
package app.ui.tabs;

import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public final class TabPagerAdapter extends FragmentStateAdapter {
    public final List<Fragment> fragments;
    public final List<CharSequence> titles;

    @SuppressWarnings("unchecked")
    public TabPagerAdapter(Lifecycle lifecycle, FragmentManager fragmentManager, List<? extends Fragment> fragments, List<? extends CharSequence> titles) {
        // The superclass takes the fragment manager and lifecycle; after it, lifecycle and
        // fragments are null-checked, while titles is not.
        super(fragmentManager, lifecycle);
        lifecycle.getClass();
        fragments.getClass();
        // The lists are stored by reference, not copied, so a caller's later edits to them are
        // visible here.
        this.fragments = (List<Fragment>) fragments;
        this.titles = (List<CharSequence>) titles;
    }

    @Override // androidx.viewpager2.adapter.FragmentStateAdapter
    public final Fragment createFragment(int i) {
        // Returns the stored instance for a position each time rather than building a new
        // fragment.
        return this.fragments.get(i);
    }

    @Override // androidx.viewpager2.adapter.FragmentStateAdapter, androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.fragments.size();
    }
}
