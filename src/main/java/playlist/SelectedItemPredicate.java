package playlist;

import tags.PlaylistTag;

public final class SelectedItemPredicate implements vb.l_2 {
    public final HomeFragment fragment;

    public SelectedItemPredicate(HomeFragment homeFragment) {
        super();  fragment = homeFragment;
    }

    @Override
    public final Object b(Object obj) {
        // True when the item equals the view model's current selection, using PlaylistTag.equals.
        return Boolean.valueOf(((PlaylistTag)obj).equals((PlaylistTag)fragment.getViewModel().selection.getValue()));
    }
}
