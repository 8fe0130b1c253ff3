/*
 * Callback that stores the given PlaylistTag as the view model's selection, then resubmits the
 * view model's current tag items to the adapter so the list is refreshed against the new
 * selection.
 */
package playlist;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.List;

import tag.PlaylistTag;
import tag.PlaylistTagViewModel;

public final class ItemSelectHandler implements Function1 {
    public final HomeFragment fragment;

    public ItemSelectHandler(HomeFragment homeFragment) {
        super();
        fragment = homeFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        PlaylistTagViewModel viewModel = fragment.getViewModel();
        viewModel.selection.setValue((PlaylistTag)obj);
        fragment.getAdapter().submitList((List)fragment.getViewModel().tagItems.getValue());
        return Unit.INSTANCE;
    }
}
