/*
 * Returns Boolean true when the given PlaylistTag equals the view model's current selection; the
 * item must be non-null, since equals is called on it.
 */
package playlist;

import kotlin.jvm.functions.Function1;

import tag.PlaylistTag;

public final class SelectedItemPredicate implements Function1 {
    public final HomeFragment fragment;

    public SelectedItemPredicate(HomeFragment homeFragment) {
        super();  fragment = homeFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        return Boolean.valueOf(((PlaylistTag)obj).equals((PlaylistTag)fragment.getViewModel().selection.getValue()));
    }
}
