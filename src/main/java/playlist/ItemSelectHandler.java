package playlist;

import hb.t_2;

import java.util.List;

import tags.PlaylistTag;
import tags.PlaylistTagViewModel;

public final class ItemSelectHandler implements vb.l_2 {
    public final HomeFragment fragment;

    public ItemSelectHandler(HomeFragment homeFragment) {
        super();
        fragment = homeFragment;
    }

    @Override
    public final Object b(Object obj) {
        PlaylistTagViewModel viewModel = fragment.getViewModel();
        // The selection is stored first, so the resubmitted list is bound against the new
        // selection.
        viewModel.selection.e(null, (PlaylistTag)obj);
        fragment.getAdapter().submitList((List)fragment.getViewModel().tagItems.getValue());
        return t_2.a;
    }
}
